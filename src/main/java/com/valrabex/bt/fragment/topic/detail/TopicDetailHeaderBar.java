/*
 * Inflates the detail header bar with a fading cover image and comment and like buttons. Both
 * button taps go through the holder's dispatchClick, so the owner handles them by view id.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class TopicDetailHeaderBar extends BaseHolderView implements View.OnClickListener
{
    private AsyncImageView coverImage;
    private ImageView likeButton;

    public TopicDetailHeaderBar(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        // Inflated with no parent, so its layout params come from whatever attaches the view.
        View view = activity.getLayoutInflater().inflate(LayoutIds.topicDetailHeaderBar, null);

        coverImage = (AsyncImageView) view.findViewById(ViewIds.coverImage);
        coverImage.setFadeInEnabled(true);

        view.findViewById(ViewIds.commentButton).setOnClickListener(this);
        likeButton = (ImageView) view.findViewById(ViewIds.likeButton);
        likeButton.setOnClickListener(this);

        return view;
    }

    public void setCoverUrl(String url)
    {
        coverImage.loadImage(url);
    }

    public void setLikeSelected(boolean isSelected)
    {
        // This guard lets the like state be set safely before createView has assigned the button.
        if (likeButton != null)
        {
            likeButton.setSelected(isSelected);
        }
    }

    @Override
    public void onClick(View view)
    {
        dispatchClick(view);
    }

    public void hideLikeButton()
    {
        // The button is set to gone, so it takes up no space in the bar.
        ViewUtil.goneView(likeButton);
    }
}
