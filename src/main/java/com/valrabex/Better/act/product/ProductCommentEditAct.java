/*
 * Comment editor that slides in from the bottom, for a new comment or a reply to targetUser on a
 * product within a wish list. Each text change updates the word counter and enables the send
 * button only when there is text. submitComment checks the content and the network, hides the
 * keyboard and runs the publish request with a CommentPublishCallback. saveCommentLocally builds a
 * Comment and broadcasts it on WishEventBus, and finish plays the matching exit animation.
 */
package com.valrabex.Better.act.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.http.request.RequestParams;
import com.rentalor.util.DialogUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.api.ProductReportApi;
import com.valrabex.Better.bean.personal.User;
import com.valrabex.Better.bean.product.Comment;
import com.valrabex.Better.bean.product.CommentPublishJson;
import com.valrabex.Better.dialog.LoadingDialog;
import com.valrabex.Better.event.wish.WishEventBus;
import com.valrabex.Better.util.DialogFactory;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.Better.util.ProductIdJoiner;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 商品评论编辑页面
 * 
 * 
 */
public class ProductCommentEditAct extends JzydActivity implements TextWatcher {

	/**
	 * Request code for the single publish request this screen sends.
	 */
	private final int requestCode = 1;
	/** 输入框最大字符数 */
	private final int maxLength = 140;

	private TextView sendButton;
	EditText commentEdit;
	private TextView wordCountText;

	/**
	 * Both ids are made non-null by nullToEmpty in initData.
	 */
	private String productId, wishId;
	private User targetUser;
	LoadingDialog loadingDialog;
	SoftInputHelper inputHelper;

	/**
	 * 启动
	 * 
	 * @param productId
	 * @param wishId
	 */
	public static void start(Activity fromActivity, String productId, String wishId) {
		// No target user means a top-level comment rather than a reply.
		start(fromActivity, productId, wishId, null);
	}

	public static void start(Activity fromActivity, String productId, String wishId, User targetUser) {
		Intent intent = new Intent();
		intent.setClass(fromActivity, ProductCommentEditAct.class);
		intent.putExtra("productId", productId);
		intent.putExtra("wishId", wishId);
		intent.putExtra("targetUser", targetUser);
		fromActivity.startActivity(intent);
		// The bottom slide-in is applied right after startActivity and pairs with the slide-out in
		// finish.
		fromActivity.overridePendingTransition(R.anim.push_enter_btm_in, R.anim.none);
	}

	final void saveCommentLocally(String content, String userId) {
		// The Comment is assembled by ProductIdJoiner from the content, the user id and the
		// optional reply target.
		Comment comment = ProductIdJoiner.buildComment(content, userId, targetUser);
		WishEventBus.getInstance().postCommentPublish(productId, wishId, comment);
	}

	final void submitComment() {
		// Clicks are ignored while the button is disabled, which is whenever the box is empty.
		if (sendButton.isEnabled()) {
			String content = ViewUtil.getText(commentEdit);
			// The content returned by ViewUtil.getText is still checked for empty before sending.
			if (StringUtils.isEmpty((CharSequence) content)) {
				showToast("请填写评论");
			} else {
				if (DeviceUtil.isNetworkUnavailable()) {
					ToastUtil.show(R.string.toast_network_none);
				} else {
					// Without a target user, the recipient id is sent as an empty string.
					String toUserId = targetUser == null ? "" : targetUser.getUser_id();
					RequestParams httpTask = ProductReportApi.getCommentPublishParams(productId, wishId, toUserId,
							content);
					// The keyboard is hidden before the request starts.
					inputHelper.hideSoftInput(commentEdit);
					CommentPublishCallback callback = new CommentPublishCallback(this,
							CommentPublishJson.class, content);
					executeHttpTask(requestCode, httpTask, callback);
				}
			}
		}
	}

	public void showLoadingDialog() {
		// The dialog is created on first use and reused for later requests.
		if (loadingDialog == null) {
			loadingDialog = DialogFactory.createLoadingDialog(this);
		}
		DialogUtil.show(loadingDialog);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Typing "abc" enables send and shows "3/140"; clearing the box disables send and shows
		// "0/140".
		sendButton.setEnabled(s.length() == 0 ? false : true);
		wordCountText.setText(s.length() + "/" + maxLength);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the slide-down exit replaces the default transition.
		overridePendingTransition(R.anim.none, R.anim.push_exit_btm_out);
	}

	@Override
	protected void initContentView() {
		commentEdit = (EditText) findViewById(R.id.etComment);
		commentEdit.setHint(targetUser == null ? "写评论" : "@" + targetUser.getNickname());
		// LengthFilter caps input at 140 characters, so the counter never goes beyond "140/140".
		commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		commentEdit.addTextChangedListener(this);
		wordCountText = (TextView) findViewById(R.id.tvWordCount);
	}

	@Override
	protected void initData() {
		productId = StringUtils.nullToEmpty(getIntent().getStringExtra("productId"));
		wishId = StringUtils.nullToEmpty(getIntent().getStringExtra("wishId"));
		// Null when start was called without a target user.
		targetUser = (User) getIntent().getSerializableExtra("targetUser");
		inputHelper = new SoftInputHelper(this);
	}

	@Override
	protected void initTitleView() {
		addTitleLeftImageView(R.mipmap.ic_cm_title_back, new BackClickListener(this));
		TextView titleText = addTitleMiddleTextView(targetUser == null ? "写评论" : "回复");
		FontHelper.applyFont(titleText);
		sendButton = addTitleRightTextView("发送", new SendClickListener(this));
		sendButton.setTextColor(getResources().getColorStateList(R.drawable.selector_cm_title_text));
		// Disabled until the first character is typed, since afterTextChanged is what enables it.
		sendButton.setEnabled(false);
		FontHelper.applyFont(sendButton);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_comment_edit);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
