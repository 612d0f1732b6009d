/*
 * Binds one comment row: the avatar, nickname, date and body text, plus an optional product card
 * below the body. Rows that reply to another user get a body built from spans: a coloured,
 * tappable "@nickname" span goes to ReplyClickSpan and the rest goes to CommentContentClickSpan.
 * The avatar, nickname, product card and whole row each get a small listener class. Each of those
 * listeners reads this holder's adapter and current position at tap time, so a recycled view
 * reports the row it now shows.
 */
package com.valrabex.bt.adapter.community;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

final class CommentHolder extends ExViewHolderBase {

	/**
	 * Shared with every listener and span made for this holder; each one reaches the adapter and
	 * its click callbacks through this field.
	 */
	final CommentListAdapter adapter;
	
	private AsyncImageView avatar;
	private TextView nickname;
	private TextView date;
	/**
	 * Package-visible so ReplyClickSpan can report its taps as clicks on this view.
	 */
	TextView content;
	private View divider;

	private RelativeLayout productLayout;
	private AsyncImageView productPic;
	private TextView productTitle;
	private TextView productPrice;

	CommentHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.item_comment;
	}
	
	@Override
	public void initConvertView(View view) {
		// Set once per convert view; the listener reads the holder's position when clicked, so it
		// stays correct after recycling.
		view.setOnClickListener(new CommentRowClickListener(this));
		
		avatar = (AsyncImageView) view.findViewById(ViewIds.avatar);
		avatar.setRoundEnabled(true);
		avatar.setBorderEnabled(true);
		nickname = (TextView) view.findViewById(ViewIds.nickname);
		date = (TextView) view.findViewById(ViewIds.date);
		content = (TextView) view.findViewById(ViewIds.content);
		divider = view.findViewById(ViewIds.divider);

		productLayout = (RelativeLayout) view.findViewById(ViewIds.product_layout);
		productPic = (AsyncImageView) view.findViewById(ViewIds.product_pic);
		productTitle = (TextView) view.findViewById(ViewIds.product_title);
		productPrice = (TextView) view.findViewById(ViewIds.product_price);

		productLayout.setOnClickListener(new CommentProductClickListener(this));
		avatar.setOnClickListener(new CommentAvatarClickListener(this));
		nickname.setOnClickListener(new CommentNicknameClickListener(this));
	}

	// 用户,头像.日期.内容
	@Override
	public void invalidateConvertView() {
		// The last row hides its divider with INVISIBLE, not GONE, so it keeps the space the
		// divider would take.
		if (position == adapter.getCount() - 1) {
			divider.setVisibility(View.INVISIBLE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		final Comment item = adapter.getItem(position);
		avatar.loadImage(item.getAvatar(), DrawableIds.defaultAvatar);
		nickname.setText(item.getNickname());
		date.setText(item.getDatestr());
		
		// 回复关系
		if (null != item.getAt_user() && !StringUtils.isEmpty(item.getAt_user().getNickname())) {
			// The prefix ends in a space so the nickname and body stay apart. For the nickname
			// "ab", the prefix "回复 @ab " is 7 chars long.
			final String replyPrefix = "回复 @" + item.getAt_user().getNickname() + " ";
			final String contentStr = replyPrefix + item.getConent();
			SpannableString SpannableString = new SpannableString(contentStr);
			// Offset 3 skips the two leading characters and the space. Both reply spans start at
			// "@", so for the nickname "ab" they cover chars 3 to 7, "@ab ". The body span then
			// runs from 7 to the end.
			SpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 3, replyPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString.setSpan(new ReplyClickSpan(this, contentStr), 3, replyPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString.setSpan(new CommentContentClickSpan(this, contentStr, item), replyPrefix.length(), contentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The clickable spans only get taps with LinkMovementMethod set on the TextView.
			content.setMovementMethod(LinkMovementMethod.getInstance());
			content.setText(SpannableString);
		} else {
			// Recycled rows may still carry the link movement method from an earlier reply row, so
			// it is cleared for plain comments.
			content.setMovementMethod(null);
			content.setText(item.getConent());
		}
		// 商品
		if (null == item.getProduct() || StringUtils.isEmpty(item.getProduct().getUrl())) {
			ViewUtil.goneView(productLayout);
		} else {
			final PersonalLikeProduct product = item.getProduct();

			productPic.loadImage(product.getPic());
			// The platform string picks a store-name prefix for the title, with 1 passed as the
			// parse fallback. Codes outside 1 to 3 show the bare title.
			switch (NumberUtil.parseInt(product.getPlatform(), 1)) {
			case 1:
				productTitle.setText("淘宝 | " + product.getTitle());
				break;
			case 2:
				productTitle.setText("天猫 | " + product.getTitle());
				break;
			case 3:
				productTitle.setText("京东 | " + product.getTitle());
				break;
			default:
				productTitle.setText(product.getTitle());
				break;
			}

			productPrice.setText(product.getRmbPrice());

			ViewUtil.showView(productLayout);
		}
	}
}
