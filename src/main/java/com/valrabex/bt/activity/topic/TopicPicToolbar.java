/*
 * Inflates a toolbar with like, comment and share buttons and passes each clicked view to
 * dispatchClick. setLiked only changes the selected state of a separate like toggle view, which
 * gets no click listener here.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 套图进入toolbar
 */
public class TopicPicToolbar extends BaseHolderView implements View.OnClickListener {

    private TextView likeToggle;

    public TopicPicToolbar(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        View root = activity.getLayoutInflater().inflate(LayoutIds.topic_pic_toolbar, null);
        root.findViewById(ViewIds.toolbar_like).setOnClickListener(this);
        root.findViewById(ViewIds.toolbar_comment).setOnClickListener(this);
        likeToggle = (TextView) root.findViewById(ViewIds.like_toggle);
        root.findViewById(ViewIds.toolbar_share).setOnClickListener(this);
        return root;
    }

    /**
     * 变更like toggle
     * @param like 操作后的like状态，即最新like状态
     */
    public void setLiked(boolean like) {
        likeToggle.setSelected(like);
    }

    @Override
    public void onClick(View v) {
        dispatchClick(v);
    }
}
