/*
 * Footer of the comment section. Depending on the adapter's MoreComment item, it shows either a
 * more-comments text or a layout with the current user's avatar. Both views forward clicks to the
 * adapter with the row position and the clicked view, so the adapter decides what each click does.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter2;
import com.valrabex.bt.bean.product.Info.MoreComment;

@SuppressWarnings("ConstantConditions")
public final class MoreCommentViewHolder extends ExViewHolderBase
{
    ProductInfoPageAdapter2 adapter;
    /* 用户资料 */
    private User user;
    private LinearLayout moreLayout;
    private TextView moreText;
    private AsyncImageView avatar;
    
    public MoreCommentViewHolder(ProductInfoPageAdapter2 adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductInfoMoreComment;
    }
    
    @Override
    public void initConvertView(View convertView)
    {
        moreLayout = (LinearLayout) convertView.findViewById(ViewIds.moreCommentLayout);
        avatar = (AsyncImageView) convertView.findViewById(ViewIds.moreCommentAvatar);
        moreText = (TextView) convertView.findViewById(ViewIds.moreCommentText);
        
        avatar.setRoundEnabled(true);
        avatar.setFadeInEnabled(true);
        
        // The user is read once, when the view is created, so later binds of this recycled row
        // load the avatar of the user captured then.
        user = BtApp.getUserManager().getUser();
        
        moreLayout.setOnClickListener(new MoreCommentLayoutClickListener(this));

        moreText.setOnClickListener(new MoreCommentTextClickListener(this));
    }
    
    @Override
    public void invalidateConvertView()
    {
        MoreComment moreComment = (MoreComment) adapter.getItemAt(position);
        
        // Each bind shows exactly one of the two views and passes the other to invisibleView, so a
        // recycled row never shows both.
        if (moreComment.isHasMoreComment())
        {
            ViewUtil.invisibleView(moreLayout);
            ViewUtil.showView(moreText);
        }
        else
        {
            // The avatar is loaded only in this branch, with defaultAvatar as the placeholder.
            avatar.loadImage(user.getAvatar(), DrawableIds.defaultAvatar);
            ViewUtil.invisibleView(moreText);
            ViewUtil.showView(moreLayout);
        }
    }
}
