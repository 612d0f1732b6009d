/*
 * Inflates the topic detail header and fills in its title, round avatar, nickname, view count and
 * description from a TopicDetail. The imageHeight given to the constructor reaches createView as
 * params[0] and sets the height of the header_space view. Clicks on the avatar and on the nickname
 * both go to dispatchClick, so the owner can tell them apart by the view it receives.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

public class TopicDetailHeaderView extends BaseHolderView implements OnClickListener
{
    /** 标题 */
    private TextView titleView;
    /** 头像 */
    private AsyncImageView avatarView;
    /** 昵称 */
    private TextView nicknameView;
    /** 浏览量 */
    private TextView viewsView;
    /** 描述文本 */
    private TextView descView;

    public TopicDetailHeaderView(Activity activity, int imageHeight)
    {
        super(activity, imageHeight);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        View layout = getActivity().getLayoutInflater().inflate(LayoutIds.topic_detail_header, null);

        // params[0] must be an Integer; it carries the imageHeight passed to super and is unboxed
        // here.
        layout.findViewById(ViewIds.header_space).getLayoutParams().height = (Integer) params[0];

        titleView = (TextView) layout.findViewById(ViewIds.tv_title);
        avatarView = (AsyncImageView) layout.findViewById(ViewIds.aiv_avatar);
        avatarView.setRoundEnabled(true);
        avatarView.setOnClickListener(this);
        nicknameView = (TextView) layout.findViewById(ViewIds.tv_nickname);
        nicknameView.setOnClickListener(this);
        viewsView = (TextView) layout.findViewById(ViewIds.tv_views);
        descView = (TextView) layout.findViewById(ViewIds.tv_desc);

        return layout;
    }

    /**
     * A null detail returns early and leaves the previously bound content on screen.
     */
    public void bind(TopicDetail detail)
    {
        if (detail == null)
        {
            return;
        }

        titleView.setText(detail.getTitle());
        avatarView.loadImage(detail.getUserAvatar());
        nicknameView.setText(detail.getUserNickName());
        viewsView.setText(detail.getViews());
        descView.setText(detail.getDesc());
    }

    @Override
    public void onClick(View v)
    {
        dispatchClick(v);
    }
}
