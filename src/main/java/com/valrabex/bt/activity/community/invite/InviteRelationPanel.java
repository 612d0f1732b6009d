package com.valrabex.bt.activity.community.invite;

import android.app.Activity;
import android.view.View;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 邀请好友首页列表头: invite through Weibo, phone contacts, QQ or WeChat, and the recommended
 * users' panel with its follow-all button, hidden until there are recommended users. Clicks go to
 * the click listener, told apart by view id.
 */
class InviteRelationPanel extends BaseHolderView implements View.OnClickListener {

    private View recPanel;

    InviteRelationPanel(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        // Inflated with no parent, so the root's layout params from the XML are not applied here.
        View root = activity.getLayoutInflater().inflate(LayoutIds.inviteRelationPanel, null);
        root.findViewById(ViewIds.inviteSinaWeibo).setOnClickListener(this);
        root.findViewById(ViewIds.invitePhoneContact).setOnClickListener(this);
        root.findViewById(ViewIds.inviteQq).setOnClickListener(this);
        root.findViewById(ViewIds.inviteWeixin).setOnClickListener(this);
        root.findViewById(ViewIds.followAll).setOnClickListener(this);
        // Only this view is kept, for setPanelVisible. The buttons only need their click listener.
        recPanel = root.findViewById(ViewIds.inviteRecPanel);
        return root;
    }

    /**
     * Callers pass whether there are recommended users to show.
     */
    public void setPanelVisible(boolean visible) {
        if (visible) {
            ViewUtil.showView(recPanel);
        } else {
            ViewUtil.goneView(recPanel);
        }
    }

    @Override
    public void onClick(View v) {
        // All five buttons land here. The receiver of dispatchClick tells them apart by view id.
        dispatchClick(v);
    }
}
