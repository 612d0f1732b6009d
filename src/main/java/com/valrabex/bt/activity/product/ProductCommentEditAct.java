package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AnimRes;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.EditId;
import com.valrabex.bt.bean.product.Info.CommentItem;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.popup.LoadingView;

/**
 * Lets the user write a comment on a product, or a reply to an existing comment, and send it.
 * initData reads the product id and an optional CommentItem reply target from the intent;
 * initContentView uses that target for the hint, so it needs initData to have run first. A
 * title-bar "send" text is enabled only for non-blank input, and a counter shows the current
 * length. The send runs as an HTTP task with a fixed id and is handled by CommentPublishCallback;
 * while it runs, leaving the screen is blocked. The screen is opened for a result with a slide-in,
 * and finish plays the matching slide-out.
 */
public class ProductCommentEditAct extends BtActivity implements TextWatcher,
		Dimens
{

	private final int maxLength = 140;
	/**
	 * The same id starts the send and checks whether it is running, so only one send runs at a
	 * time.
	 */
	private final int httpTaskId = 1;
	SoftInputHelper inputHelper;
	private CommentItem comment;
	private String productId;
	EditText editText;
	LoadingView titleActions;
	private TextView countView;

	@Override
	protected void initContentView()
	{
		this.editText = (EditText) findViewById(ViewIds.et_comment);
		// The hint reads "评论" for a new comment or "@" plus the nickname for a reply.
		editText.setHint(comment == null ? "评论" : "@" + comment.getNickname());
		editText.addTextChangedListener(this);

		this.countView = (TextView) findViewById(ViewIds.tv_count);
		// Called once by hand so the counter and send state are right before any typing, e.g.
		// empty text gives 0/140 and a disabled send.
		afterTextChanged(editText.getText());
	}

	@Override
	protected void initData()
	{
		inputHelper = new SoftInputHelper(this);
		productId = getIntent().getStringExtra("productId");
		comment = (CommentItem) getIntent().getSerializableExtra("comment");
	}

	@Override
	protected void initTitleView()
	{
		addTitleLeftBackView(new CommentEditCancelListener(this));
		FontManager.applyRegularFont(addTitleMiddleTextView("评论"));
		this.titleActions = new LoadingView(this);
		// The LoadingView serves as the title's action, showing the send text that triggers
		// submitComment.
		this.titleActions.showMessage();
		this.titleActions.getMessageText().setText(StringRes.send);
		this.titleActions.getMessageText().setOnClickListener(
				new CommentEditSubmitListener(this));
		addTitleRightView(this.titleActions.getContentView(),
				LayoutParamsUtil.linearParams(dp48,
						dp48));

	}

	@Override
	public void onBackPressed()
	{
		// A back press passes true, which leaves the screen unless a send is running.
		finishOrWarn(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_product_comment_edit);
	}

	final void finishOrWarn(boolean showWarnDialog)
	{
		// leaving is blocked while the comment is still being sent
		if (isHttpTaskRunning(this.httpTaskId))
		{
			showToast(StringRes.sending_wait);
		}
		else if (showWarnDialog)
		{
			// With true the screen closes; with false only the keyboard is hidden.
			super.onBackPressed();
		}
		else
		{
			inputHelper.hideSoftInput(editText);
		}
	}

	final void submitComment()
	{
		// Repeated taps while a send is running do nothing.
		if (!isHttpTaskRunning(this.httpTaskId))
		{
			if (DeviceUtil.isNetworkUnavailable())
			{
				ToastUtil.show(StringRes.networkUnavailable);
			}
			else
			{
				String strContent = ViewUtil.getTrimmedText(editText);
				// For a reply, parentId is the target comment's user id and commentId its id; both
				// are empty for a new comment.
				String parentId = comment == null ? "" : comment.getUser_id();
				String commentId = comment == null ? "" : comment.getId();
				sendComment(this.productId, strContent, parentId, commentId);
			}
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		// Slide-out mirrors the slide-in played by startWithComment.
		overridePendingTransition(AnimRes.hold, AnimRes.slide_out);
	}

	private void sendComment(final String productId, final String strContent,
			final String parentId, final String commentId)
	{
		executeHttpTask(this.httpTaskId,
				ProductApi.addProductComment(productId, strContent, parentId,
						commentId),
				new CommentPublishCallback(this, EditId.class, strContent));
	}

	public static void start(Activity activity, String productId,
			int requestCode)
	{
		// A null comment opens the screen for a new comment, not a reply.
		startWithComment(activity, productId, null, requestCode);
	}

	public static void startWithComment(Activity activity, String productId,
			CommentItem comment, int requestCode)
	{
		Intent starter = new Intent();
		starter.setClass(activity, ProductCommentEditAct.class);
		starter.putExtra("productId", productId);
		starter.putExtra("comment", comment);
		activity.startActivityForResult(starter, requestCode);
		activity.overridePendingTransition(AnimRes.slide_in,
				AnimRes.hold);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		String strContent = StringUtils.nullToEmpty(s.toString());
		// Send is enabled only when the trimmed text is non-empty, so "  " leaves it disabled.
		this.titleActions.getMessageText().setEnabled(
				strContent.trim().length() != 0);

		// Counts the untrimmed length, so "ab " shows 3/140.
		this.countView.setText(strContent.length() + "/" + 140);
	}
}
