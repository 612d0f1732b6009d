/*
 * Holds a notice-board view that shows the first message of a list. createView inflates the
 * layout, caches each child view and starts with the container gone. bindNotices then either fills
 * the container from the first message and shows it, or hides it when there is no first message.
 * showContent and hideUnreadDot change single fields in place, so they need createView to have
 * run. getContainer hands the container to callers that attach or toggle it themselves.
 */
package com.valrabex.bt.fragment.message;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.board.BoardMsg;

import java.util.List;

public class NoticeBoardView extends BaseHolderView
{
    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView contentView;
    private TextView timeView;
    private View unreadDot;
    private LinearLayout containerLayout;

    public NoticeBoardView(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        View root = activity.getLayoutInflater().inflate(LayoutIds.notice_board_header, null);
        containerLayout = (LinearLayout) root.findViewById(ViewIds.notice_board_layout);
        // Starts gone, so nothing is visible until bindNotices finds a message.
        ViewUtil.goneView(containerLayout);
        avatarView = (AsyncImageView) root.findViewById(ViewIds.avatar);
        avatarView.setRoundEnabled(true);
        avatarView.setFadeInEnabled(true);
        unreadDot = root.findViewById(ViewIds.unread_dot);
        nicknameView = (TextView) root.findViewById(ViewIds.notice_user_name);
        contentView = (TextView) root.findViewById(ViewIds.notice_content);
        timeView = (TextView) root.findViewById(ViewIds.notice_time);
        return root;
    }

    public LinearLayout getContainer()
    {
        return containerLayout;
    }

    public void showContent(String content)
    {
        contentView.setText(StringUtils.nullToEmpty(content));
        // The time field gets the fixed label "刚刚" rather than a formatted date whenever content
        // is set this way.
        timeView.setText("刚刚");
    }

    public void bindNotices(List<BoardMsg> items)
    {
        // Only the first element is ever shown; a null result takes the hide branch.
        BoardMsg message = CollectionUtil.getItem(items, 0);
        if (message == null)
        {
            // Clear-on-load is set on the avatar while the row is hidden, so the next loadImage
            // starts from a cleared image.
            avatarView.setClearOnLoad(true);
            ViewUtil.goneView(containerLayout);
        }
        else
        {
            if (message.getUnread() > 0)
            {
                ViewUtil.showView(unreadDot);
            }
            else
            {
                // Invisible rather than gone, so the dot keeps its space and the row does not
                // shift when it toggles.
                ViewUtil.invisibleView(unreadDot);
            }
            avatarView.loadImage(message.getUserAvatar(), DrawableIds.defaultAvatar);
            nicknameView.setText(message.getUserNickName());
            contentView.setText(message.getContent());
            // Default messages show an empty time instead of their date string.
            timeView.setText(message.isDefault() ? "" : message.getDatestr());
            ViewUtil.showView(containerLayout);
        }
    }

    public void hideUnreadDot()
    {
        ViewUtil.invisibleView(unreadDot);
    }
}
