/*
 * Binds one notice row. initConvertView looks up the views once and fills the avatar strip with as
 * many slots as fit the screen width. invalidateConvertView then reads the adapter's item at the
 * holder's position and sets the single-user header, avatar strip, headline, message body, time
 * and picture, building headline and body per type id, often with clickable spans. The row, header
 * and headline views report through onClick, while spans and avatar listeners call the adapter
 * directly with the holder's current position.
 */
package com.valrabex.bt.adapter.community.notice;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.NoticeMsg;
import com.valrabex.bt.config.Dimens;

import java.util.List;

final class NoticeViewHolder extends ExViewHolderBase implements OnClickListener {

    /**
     * Source of items during binding and target of every click dispatch from this holder and its
     * spans.
     */
    final NoticeAdapter adapter;

    private View userContainer;
    private AsyncImageView avatarView;
    private ImageView typeIcon;
    private LinearLayout avatarLayout;
    private TextView contentText;
    private TextView msgText;
    private TextView timeText;
    private AsyncImageView pictureView;

    NoticeViewHolder(NoticeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * 构建可以点击的span
     */
    private CharSequence buildClickableSpan(String msgContent, String msgUrlTip) {
        // The message part [0, msgContent.length()) gets ItemClickSpan, and the appended tip gets
        // the link colour and FollowClickSpan. Example: "ab" + "去兑换 >>" gives an item span over
        // 0–2 and a follow span over 2–8.
        String clickableContent = msgContent + msgUrlTip;
        SpannableString spaString = new SpannableString(clickableContent);
        spaString.setSpan(new ForegroundColorSpan(0xff5D9CBC), msgContent.length(), clickableContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击链接字符的颜色
        spaString.setSpan(new ItemClickSpan(this, clickableContent), 0, msgContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击事件
        spaString.setSpan(new FollowClickSpan(this, clickableContent), msgContent.length(), clickableContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击事件
        return spaString;
    }

    /**
     * 用户列表名字构造
     */
    private CharSequence buildUserNames(List<User> users, int userCount, String content) {
        SpannableStringBuilder userNameSpa = new SpannableStringBuilder();
        // Shows at most three names joined by '、', stopping early at the first slot where getItem
        // yields null.
        for (int i = 0; i < 3; i++) {
            User user = CollectionUtil.getItem(users, i);
            if (user == null) {
                break;
            }
            // Each name gets the link colour and its own UserClickSpan, so tapping a name reports
            // that user.
            SpannableString userName = new SpannableString(user.getNickname());
            userName.setSpan(new ForegroundColorSpan(0xff5D9CBC), 0, user.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击链接字符的颜色
            userName.setSpan(new UserClickSpan(this, user.getNickname(), user), 0, user.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击事件
            if (i > 0){
                userNameSpa.append('、');
            }
            userNameSpa.append(userName);
        }
        // The count comes from userCount, not the list, so "等N人" can exceed the names shown.
        // Example: users A,B,C,D with count 12 and content " 回复了你！" give "A、B、C等12人 回复了你！".
        if(userCount > 1){
            userNameSpa.append("等"+userCount+"人"+content);
        }else{
            userNameSpa.append(content);
        }
        return (CharSequence) userNameSpa;
    }

    /**
     * 单个用户信息绑定
     */
    private void bindSingleUser(NoticeMsg info) {
        if (StringUtils.isEmpty(info.getSingleUserId())) {
            avatarView.clearImage(true);
            // The tag carries the User that onClick reads; resetting it to null keeps a reused row
            // from reporting the previous user.
            userContainer.setTag(null);
            ViewUtil.goneView(userContainer);
        } else {
            avatarView.loadImage(info.getSingleUserAvatar(), DrawableIds.defaultAvatar);
            userContainer.setTag(info.getSingleUser());
            ViewUtil.showView(userContainer);
        }
    }

    private void bindPicture(String url) {
        // An empty URL clears any image left from a previous row before hiding the view.
        if (StringUtils.isEmpty(url)) {
            pictureView.clearImage(true);
            ViewUtil.goneView(pictureView);
        } else {
            pictureView.loadImage(url);
            ViewUtil.showView(pictureView);
        }
    }

    /**
     * 用户列表绑定
     */
    private void bindAvatars(List<User> users) {
        // Runs once per slot created by addAvatarViews; slots with no user are cleared and made
        // invisible, so the strip keeps its spacing.
        for (int i = 0; i < avatarLayout.getChildCount(); i++) {
            User user = CollectionUtil.getItem(users,i);
            AsyncImageView iv = (AsyncImageView) avatarLayout.getChildAt(i);
            if (user == null) {
                iv.clearImage(true);
                ViewUtil.invisibleView(iv);
            } else {
                iv.loadImage(users.get(i).getAvatar(), DrawableIds.defaultAvatar);
                // Each bind installs a fresh listener holding this row's user, replacing the one
                // from the previous bind.
                iv.setOnClickListener(new AvatarClickListener(this, user));
                ViewUtil.showView(iv);
            }
        }
        // The strip is gone when there is exactly one user and shown for any other size.
        if (CollectionUtil.size(users) == 1) {
            ViewUtil.goneView(avatarLayout);
        } else {
            ViewUtil.showView(avatarLayout);
        }
    }

    /**
     * 消息类型文字显示
     */
    private void bindTypeText(NoticeMsg info) {
        String typeId = info.getType_id();
        // The type icon is shown for single-name notices and made invisible, keeping its space,
        // for the multi-user phrasing built by buildUserNames.
        if ("1".equals(typeId)) {
            ViewUtil.showView(typeIcon);
            contentText.setText(info.getSingleUserName());
        } else if ("2".equals(typeId)) { // 多个用户关注
            ViewUtil.invisibleView(typeIcon);
            contentText.setText(buildUserNames(info.getUser_list(), info.getUser_count(), " 开始关注你了，快去认识一下吧！"));
        } else if ("3".equals(typeId) || "10".equals(typeId) || "11".equals(typeId)) { // 用户回复
            ViewUtil.invisibleView(typeIcon);
            contentText.setText(buildUserNames(info.getUser_list(), info.getUser_count(), " 回复了你！"));
        } else if ("4".equals(typeId) || "14".equals(typeId)) { // 用户评论
            ViewUtil.invisibleView(typeIcon);
            contentText.setText(buildUserNames(info.getUser_list(), info.getUser_count(), " 评论了你！"));
        } else if ("15".equals(typeId)) { // 文章收藏
            ViewUtil.invisibleView(typeIcon);
            // 文章标题
            String msgContent = " 收藏了你发表的文章《" + info.getMsg_content() + "》，快去看看吧！";
            contentText.setText(buildUserNames(info.getUser_list(), info.getUser_count(), msgContent));
        } else if ("6".equals(typeId)) { // 多个用户喜欢
            ViewUtil.invisibleView(typeIcon);
            String msgContent = " 喜欢了你分享的好物，快去看看吧！";
            contentText.setText(buildUserNames(info.getUser_list(), info.getUser_count(), msgContent));
        } else if ("8".equals(typeId)) { // 好物上精选
            ViewUtil.showView(typeIcon);
            // The name is followed directly by fixed text, with no span.
            String msgContent = info.getSingleUserName() + " 你分享的好物上精选了哦！";
            contentText.setText(msgContent);
        } else if ("17".equals(typeId)) { // 晒单审核成功
            ViewUtil.showView(typeIcon);
            contentText.setText(info.getSingleUserName());
        } else if ("9".equals(typeId)) {
            ViewUtil.showView(typeIcon);
            contentText.setText(info.getSingleUserName());
        } else if ("13".equals(typeId)) { // 单个文章审核失败
            ViewUtil.showView(typeIcon);
            contentText.setText(info.getSingleUserName());
        } else if ("12".equals(typeId) || "16".equals(typeId)) { // 文章审核成功或被推选为精华
            ViewUtil.showView(typeIcon);
            contentText.setText(info.getSingleUserName());
        }
    }

    /**
     * 内容绑定，绑定可以点击不可以点击
     */
    private void bindMsgContent(NoticeMsg info) {
        String msgTip = info.getMsg_content();
        // msgTip is the plain text that decides visibility and is the source for any span;
        // msgContent is what actually gets set, possibly a span.
        CharSequence msgContent = msgTip;
        // Comment notices are capped at three lines, ending in the ellipsis set in
        // initConvertView; other notices get no limit, which undoes the cap on a reused view.
        if (info.isCommentNotice()) {
            msgText.setMaxLines(3);
        } else {
            msgText.setMaxLines(Integer.MAX_VALUE);
        }
        if ("17".equals(info.getType_id())) { // 晒单审核成功
            // Example: credits 20 gives the reward text containing "20" plus a clickable "去兑换 >>"
            // tip; zero or fewer credits use the daily-limit text with no link.
            if (info.getCredits() > 0) {
                msgTip = "你的晒单审核通过咯，获得了" + info.getCredits() + "积分，积分可以用来兑换礼品哟。";
                msgContent = buildClickableSpan(msgTip, "去兑换 >>");
            } else {
                msgContent = msgTip = "你的晒单审核通过咯，今日获得积分已达上限，继续加油喔！";
            }
        } else if ("15".equals(info.getType_id())) { // 文章收藏不显示内容
            msgContent = msgTip = "";
        } else if ("12".equals(info.getType_id())) { // 文章审核成功
            // The content is wrapped in 《》 only when present, so an empty one leaves the sentence
            // without a title.
            if (!StringUtils.isEmpty(msgContent)) {
                msgContent = msgTip = "《" + msgContent + "》";
            }
            msgTip = "你发布的文章" + msgTip + "审核通过咯，可以在「社区」页面查看。";
            msgContent = msgTip;
            // Coins add a reward sentence and turn the whole text into the item part of a
            // clickable span with a "去兑换 >>" tip.
            if (info.getCoins() > 0) {
                msgTip += "赠予你" + info.getCoins() + "糖币，糖币可以用来兑换礼品哟。";
                msgContent = buildClickableSpan(msgTip, "去兑换 >>");
            }
        } else if ("16".equals(info.getType_id())) { // 单个文章被选中
            if (!StringUtils.isEmpty(msgContent)) {
                msgContent = msgTip = "《" + msgContent + "》";
            }
            msgTip = "你发布的文章" + msgTip + "写的太棒了，被编辑推选为精华文章。";
            msgContent = msgTip;
            if (info.getCoins() > 0) {
                msgTip += "赠予你" + info.getCoins() + "糖币，糖币可以用来兑换礼品哟。";
                msgContent = buildClickableSpan(msgTip, "去兑换 >>");
            }
        } else if ("13".equals(info.getType_id())) { // 文章审核失败
            // 文章标题
            if (!StringUtils.isEmpty(msgContent)) {
                msgContent = msgTip = "《" + msgContent + "》";
            }
            String msgReason = info.getMsg_reason();
            // A missing reason falls back to the fixed "不符合规范" wording, and this type always gets
            // the " 修改文章 >> " tip.
            msgTip = "很遗憾，你发布的文章" + msgTip + "未通过审核，" + (StringUtils.isEmpty(msgReason) ? "不符合规范" : msgReason);
            msgContent = buildClickableSpan(msgTip, " 修改文章 >> ");
        }
        // Empty text hides and clears the view, which covers type 15 because it forces empty
        // content.
        if (StringUtils.isEmpty(msgTip)) {
            ViewUtil.goneView(msgText);
            msgText.setText("");
        } else {
            // Both branches set LinkMovementMethod so spans receive taps. With a URL, the body is
            // rebuilt from msgTip with " 立即查看 >>", replacing any tip attached above, such as "去兑换
            // >>".
            if(StringUtils.isEmpty(info.getMsg_url())){
                msgText.setMovementMethod(LinkMovementMethod.getInstance());
                msgText.setText(msgContent);
            }else{
                msgText.setMovementMethod(LinkMovementMethod.getInstance());
                msgContent = buildClickableSpan(msgTip, " 立即查看 >>");
                msgText.setText(msgContent);
            }
            ViewUtil.showView(msgText);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.noticeItem;
    }

    @Override
    public void initConvertView(View convertView) {
        // The row, header and headline all route through onClick, and only the header is told
        // apart by id.
        convertView.setOnClickListener(this);
        userContainer = convertView.findViewById(ViewIds.userContainer);
        userContainer.setOnClickListener(this);
        avatarView = (AsyncImageView) convertView.findViewById(ViewIds.avatar);
        avatarView.setRoundEnabled(true);
        typeIcon = (ImageView) convertView.findViewById(ViewIds.typeIcon);
        avatarLayout = (LinearLayout) convertView.findViewById(ViewIds.avatarLayout);
        // Must run after avatarLayout is found and only once per inflated view, since each call
        // appends another set of slots.
        addAvatarViews();
        contentText = (TextView) convertView.findViewById(ViewIds.contentText);
        contentText.setOnClickListener(this);
        // Needed so the UserClickSpans in the headline receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        msgText = (TextView) convertView.findViewById(ViewIds.msgText);
        msgText.setEllipsize(TextUtils.TruncateAt.END);
        timeText = (TextView) convertView.findViewById(ViewIds.timeText);
        pictureView = (AsyncImageView) convertView.findViewById(ViewIds.picture);
    }

    private void addAvatarViews() {
        // Each slot takes 23dp plus 5dp on both sides, and the count fits them into the screen
        // width minus 90dp. Example: 1080 px at 3x density gives size 69, margin 15 and pad 270,
        // so (1080 − 270) / 99 = 8 slots.
        int size = DensityUtil.dpToPx(23);
        int magin = DensityUtil.dpToPx(5);
        int pad = DensityUtil.dpToPx(90);
        int count = (Dimens.screenWidth - pad) / (magin * 2 + size);
        for (int i = 0; i < count; i++) {
            AsyncImageView iv = new AsyncImageView(avatarLayout.getContext());
            iv.setScaleType(ScaleType.CENTER_CROP);
            iv.setRoundEnabled(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = magin;
            // Only the first slot gets no left margin, so the strip starts at the layout's edge.
            if (i != 0) {
                lp.leftMargin = magin;
            }
            avatarLayout.addView(iv, lp);
        }
    }

    @Override
    public void invalidateConvertView() {
        // position is the holder's inherited field, and the same item feeds every binder below.
        NoticeMsg info = adapter.getItem(position);
        bindSingleUser(info);
        bindAvatars(info.getUser_list());
        bindTypeText(info);
        bindMsgContent(info);
        timeText.setText(info.getDatestr());
        bindPicture(info.getMsg_pic());
    }

    @Override
    public void onClick(View v) {
        // A userContainer click passes the User tagged by bindSingleUser; any other registered
        // view reports an item click.
        if (v.getId() == ViewIds.userContainer) {
            adapter.dispatchUserClick(position, (User)v.getTag());
        } else {
            adapter.notifyItemClick(position);
        }
    }
}
