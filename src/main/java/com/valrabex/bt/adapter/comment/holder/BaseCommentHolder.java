/*
 * Binds one comment row: author avatar, name, time, a delete marker and the comment text with
 * clickable regions. initConvertView must run before bindComment, since it looks up the views that
 * bindComment fills. Text taps never go to a listener of their own: each span calls back into this
 * holder's onClick, passing contentView or moreView as the source view, so one onClick handles
 * row, avatar, name and text taps alike.
 */
package com.valrabex.bt.adapter.comment.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.comment.Comment;

public abstract class BaseCommentHolder extends ExViewHolderBase implements OnClickListener {

    private AsyncImageView avatarView;//评论用户头像
    private TextView nameView;//评论用户名称
    private TextView deleteView;
    private TextView timeView;//评论时间
    /**
     * Package-visible so the spans can pass it to onClick as the source view of a text tap.
     */
    TextView contentView;//评论内容
    /**
     * Package-visible so ReplyNameSpan can pass it as the source view when the replied user's name
     * is tapped.
     */
    View moreView;

    @Override
    public int getLayoutId() {
        return LayoutIds.commentItem;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);
        avatarView = (AsyncImageView) convertView.findViewById(ViewIds.avatar);
        avatarView.setRoundEnabled(true);
        avatarView.setOnClickListener(this);
        nameView = (TextView) convertView.findViewById(ViewIds.name);
        nameView.setOnClickListener(this);
        deleteView = (TextView) convertView.findViewById(ViewIds.delete);
        timeView = (TextView) convertView.findViewById(ViewIds.time);
        contentView = (TextView) convertView.findViewById(ViewIds.content);
        moreView = convertView.findViewById(ViewIds.more);
    }

    protected void bindComment(Comment item, String uid) {
        String avatar_url = item.getAuthorAvatar();
        avatarView.loadImage(avatar_url, DrawableIds.defaultAvatar);
        nameView.setText(item.getAuthorName());
        // The delete marker shows only when a non-empty uid equals the comment's author id; a null
        // or empty uid always hides it.
        if (!StringUtils.isEmpty((CharSequence) uid)
                && uid.equals(item.getUser_id())) {
            ViewUtil.showView(deleteView);
        } else {
            ViewUtil.invisibleView(deleteView);
        }

        timeView.setText(item.getDatestr());

        if (item.isReplyComment()) {
            // 下面是回复类型的评论
            final String replyLead = "回复 @" + item.getAt_user().getNickname() + "：";
            // Example: nickname "ab" gives replyLead "回复 @ab：" of length 7, because "回复 @" is four
            // characters; index 3 is the '@', and the reply body starts at index 7.
            final String fullContent = replyLead + item.getConent();
            final SpannableString ss = new SpannableString(fullContent);
            // The colour covers '@' plus the nickname and stops one short of the end, so the
            // full-width colon keeps the normal colour (3 to 6 in the example).
            ss.setSpan(new ForegroundColorSpan(0xFF5D9CBC), 3, replyLead.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//这里是用户名称的
            // 用户名称的点击范围
            ss.setSpan(new ReplyNameSpan(this, fullContent), 3, replyLead.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 回复内容的点击范围
            ss.setSpan(new ReplyContentSpan(this, fullContent), replyLead.length(), fullContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the TextView deliver touches inside the text to the spans'
            // onClick; without it the regions set above do not react to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(ss);
        } else {
            final SpannableString ss = new SpannableString(item.getConent());
            // The whole plain text is one span, so a tap anywhere in it reaches
            // onClick(contentView).
            ss.setSpan(new CommentContentSpan(this, item.getConent()), 0, item.getConent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(ss);
        }
    }

    /**
     * Empty here; subclasses override it to react to row, avatar, name and span taps, telling them
     * apart by the view passed in.
     */
    @Override
    public void onClick(View v) {

    }
}
