/*
 * Binds one comment row of the product info list. initConvertView looks up the views once and
 * attaches listeners, and invalidateConvertView refills them from the adapter's CommentItem at the
 * current position. The listeners and spans keep this holder and read position only when clicked,
 * so a recycled row reports its newest position. A reply gets a two-span text with
 * LinkMovementMethod; a plain comment gets plain text.
 */
package com.valrabex.bt.adapter.product.info;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter2;
import com.valrabex.bt.bean.product.Info.CommentItem;

/**
 * Row for one comment. Clicks on the row, avatar, nickname, body, praise and the @ span are all
 * sent to the adapter with this row's position.
 */
@SuppressWarnings("ConstantConditions")
public final class CommentViewHolder extends ExViewHolderBase
{
    /**
     * Package-visible so the listeners and spans in this package can call onItemViewClick on it.
     */
    ProductInfoPageAdapter2 adapter;
    private Context context;
    
    /* 头像 */
    AsyncImageView avatar;
    /* 昵称 */
    private TextView nicknameText;
    /* 赞 */
    private TextView praiseText;
    /* 回复日期 */
    private TextView dateText;
    /* 评论内容 */
    TextView contentText;
    /* 容器 */
    private LinearLayout commentLayout;
    /* 赞图标 */
    private ImageView praiseIcon;
    /* 底部分割线 */
    
    private View divider;
    
    public CommentViewHolder(ProductInfoPageAdapter2 adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductInfoComment;
    }
    
    @Override
    public void initConvertView(View convertView)
    {
        context = convertView.getContext();
        // The row and the praise button share CommentItemClickListener, so the adapter can tell
        // them apart only by the view it receives.
        convertView.setOnClickListener(new CommentItemClickListener(this));
        
        avatar = (AsyncImageView) convertView.findViewById(ViewIds.commentAvatar);
        // These two flags are set once here and stay in force for every later bind of this
        // recycled avatar.
        avatar.setRoundEnabled(true);
        avatar.setFadeInEnabled(true);
        nicknameText = (TextView) convertView.findViewById(ViewIds.commentNickname);
        praiseText = (TextView) convertView.findViewById(ViewIds.commentPraiseCount);
        dateText = (TextView) convertView.findViewById(ViewIds.commentDate);
        contentText = (TextView) convertView.findViewById(ViewIds.commentContent);
        commentLayout = (LinearLayout) convertView.findViewById(ViewIds.commentLayout);
        praiseIcon = (ImageView) convertView.findViewById(ViewIds.commentPraiseIcon);
        divider = convertView.findViewById(ViewIds.commentDivider);
        
        avatar.setOnClickListener(new CommentAvatarClickListener(this));
        nicknameText.setOnClickListener(new CommentNicknameClickListener(this));
        commentLayout.setOnClickListener(new CommentBodyClickListener(this));
        convertView.findViewById(ViewIds.PRAISE_BUTTON).setOnClickListener(new CommentItemClickListener(this));
    }
    
    @Override
    public void invalidateConvertView()
    {
        // The divider is hidden on the row just before the split index; for example, with a split
        // index of 5 the row at position 4 has no divider.
        if (position + 1 == adapter.getSplitIndex())
        {
            divider.setVisibility(View.GONE);
        }
        else
        {
            divider.setVisibility(View.VISIBLE);
        }
        
        // The cast requires the adapter to return a CommentItem for every position bound to this
        // holder.
        CommentItem item = (CommentItem) adapter.getItemAt(position);
        
        avatar.loadImage(item.getAvatar(), DrawableIds.defaultAvatar);
        nicknameText.setText(item.getNickname());
        praiseText.setText(item.getPraise());
        
        dateText.setText(item.getDatestr());
        
        // The reply form is used only when the @ user exists and its nickname is not empty.
        if (item.getAt_user() != null && !StringUtils.isEmpty(item.getAt_user().getNickname()))
        {
            /* 设置@着人内容，点击后对正常回复点击和点击@着的人区分开 */
            String atContError = "回复 @" + item.getAt_user().getNickname() + " ";
            String contentError = atContError + item.getConent();
            SpannableString ss = new SpannableString(contentError);
            
            // Index 3 skips the three characters before '@'. For example, with nickname "ab" the
            // prefix is 7 characters long, so the colour covers 3 to 7, from '@' to the trailing
            // space.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 3, atContError.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // AtUserSpan covers the same range as the colour and CommentContentSpan covers the
            // rest, so every character of a reply is clickable; both spans get the full text as
            // their url.
            ss.setSpan(new AtUserSpan(this, contentError), 3, atContError.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new CommentContentSpan(this, contentError), atContError.length(), contentError.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps on the TextView would not reach the clickable
            // spans.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(ss);
        }
        else
        {
            // A plain comment drops the span text. It also clears the movement method set by an
            // earlier reply bound to this recycled view.
            contentText.setMovementMethod(null);
            contentText.setText(item.getConent());
        }
        
        // The icon is set on both branches, so a recycled row never keeps the previous comment's
        // praise state.
        if (item.is_praise())
        {
            praiseIcon.setImageResource(DrawableIds.praiseOn);
        }
        else
        {
            praiseIcon.setImageResource(DrawableIds.praiseOff);
        }
    }
}
