/*
 * Full-screen sign-in card that shows a square image, runs a two-step sign-in against the server,
 * and can save the card as a JPEG and share it. A tap on the content either plays the share
 * animation or starts requestSignIn. SignInRequestListener then shows the loading view and feeds
 * the fetched SignIn to submitSignIn, after which SignInResultListener sets signedIn and plays the
 * animation. The share and cancel-share buttons post ToggleHintRunnable on the hint view, and that
 * runnable calls saveAndShare.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.rentalor.share.WeixinShareUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.FileUtil;
import com.rentalor.util.BitmapUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.SignIn;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.view.BtLoadingView;
import com.valrabex.bt.view.SignInDialogShareAnimView;
import com.valrabex.lib.stat.PageTracker;
import com.valrabex.lib.zsns.activity.WeiboShareActivity;

import java.io.File;

public class SignInDialog extends BaseDialog implements View.OnClickListener, Dimens {

	/**
	 * Package-visible so SignInResultListener can play it after a successful sign-in.
	 */
	SignInDialogShareAnimView shareAnimView;
	private String imageUrl;
	private View contentView;

	private String shareContent;

	private BtLoadingView loadingView;

	private ImageView imageView;
	private TextView hintView;
	/**
	 * A single shared instance: showHint rewrites its flag and reposts it.
	 */
	private ToggleHintRunnable hintRunnable;

	/**
	 * Package-visible for ClearTextTask; it stays null until onCreate runs bindText.
	 */
	TextView titleView;
	private String shareClickText = "", cancelClickText = "";
	/**
	 * Posted with a 3000 ms delay in bindText, and removed again in cancel and dismiss.
	 */
	private Runnable clearTextTask = new ClearTextTask(this);

	private CharSequence shareTitle;

	private boolean shareEnabled;
	private OnSignInDialogActionListener dismissListener;

	/**
	 * Set only by SignInResultListener; once it is true, taps on the content just play the
	 * animation.
	 */
	boolean signedIn;

	/**
	 * Holds whichever of the two requests is in flight. hideLoading resets it to null, so
	 * isSigning and requestSignIn then see the dialog as idle.
	 */
	private RequestTask signInTask;

	public SignInDialog(Activity activity, String imageUrl, CharSequence shareTitle, String shareContent) {
		super(activity);
		setOwnerActivity(activity);

		this.imageUrl = imageUrl;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
	}

	public SignInDialog(Activity activity, String imageUrl, String shareContent) {
		this(activity, imageUrl, "", shareContent);
	}

	/**
	 * The back key and outside taps are enabled or disabled together.
	 */
	private void setDialogCancelable(boolean cancelable) {
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
	}

	/**
	 * Removing before posting keeps at most one pending run of the shared runnable, and the flag
	 * is set before the post so that run sees the latest value. For example, tapping share and
	 * then cancel quickly leaves only the run with visible false queued.
	 */
	private void showHint(boolean visible) {
		hintView.removeCallbacks(hintRunnable);
		hintRunnable.visible = visible;
		hintView.post(hintRunnable);
	}

	/**
	 * An empty title falls back to a default text built with the app name. The result then gets
	 * the fixed sign-in link and the shared-from line, which also carries the app name.
	 */
	private String buildShareText(String title) {
		String announcement = getContext().getString(StringIds.app_name);

		title = StringUtils.isEmpty(title) ? getContext().getString(StringIds.sign_in_share_default_text, announcement) : title;
		String url = getContext().getString(StringIds.sign_in_share_link);

		return getContext().getString(StringIds.sign_in_share_text_format, title) + url + getContext().getString(StringIds.share_from_app_format, announcement);
	}

	/**
	 * Captures the capture area as a bitmap, writes it to the cache file share_sign_in as JPEG at
	 * quality 95, and recycles the bitmap whatever the write result. A null capture or a failed
	 * write only shows a toast. true shares the file to the Weixin timeline, and false opens the
	 * Weibo share with buildShareText(shareContent). In both cases the share record is sent right
	 * after launch, not on success.
	 */
	public void saveAndShare(final boolean shareToWeixin) {
		View captureView = findViewById(ViewIds.activity_sign_in_capture_area);
		Bitmap bitmap = ViewUtil.captureBitmap(captureView);
		if (bitmap == null) {
			ToastUtil.show("图片生成失败");
		} else {
			File file = FileUtil.getCacheFile("share_sign_in");
			boolean result = BitmapUtil.saveBitmap(bitmap, file, 95, Bitmap.CompressFormat.JPEG);
			BitmapUtil.recycle(bitmap);

			if (!result) {
				ToastUtil.show("图片生成失败");

			} else {
				if (shareToWeixin) {
					WeixinShareUtil.shareImageToTimeline(getContext(), AppConfig.weChatAppId, file.getAbsolutePath());

					RequestParams params = UserApi.addShare("7", "", "", "weixin", "");
					RequestTask task = new RequestTask();
					task.setParams(params);
					task.execute();
				} else {
					WeiboShareActivity.startShare(getOwnerActivity(), AppConfig.weiboAppId, AppConfig.weiboAppSecret,
					AppConfig.weiboRedirectUrl, buildShareText(shareContent), file.getAbsolutePath(), BtSnsOauthActivity.class, BtSnsEditActivity.class, new SignInShareCallback(this));

					RequestParams params = UserApi.addShare("7", "", "", "weibo", "");
					RequestTask task = new RequestTask();
					task.setParams(params);
					task.execute();
				}
			}
		}
	}

	/**
	 * The title is shown only when it is non-empty, and it is cleared 3000 ms later by
	 * ClearTextTask unless dismiss or cancel removes that task first.
	 */
	private void bindText() {
		titleView = (TextView) findViewById(ViewIds.layout_sign_in_share_anim_view_title);
		if (!StringUtils.isEmpty(shareTitle)) {
			titleView.setText(shareTitle);
			titleView.postDelayed(clearTextTask, 3000);
		}
	}

	/**
	 * initLoading must run before any request starts, because showLoading and hideLoading use
	 * contentView and loadingView.
	 */
	private void initClicks() {
		findViewById(ViewIds.activity_sign_in_share_iv_finish).setOnClickListener(this);
		findViewById(ViewIds.activity_sign_in_share_cl_dialog).setOnClickListener(this);
		initShareViews();
		initLoading();
		bindText();
	}

	private void cancelClearText() {
		if (titleView != null) {
			titleView.removeCallbacks(clearTextTask);
		}
	}

	private void cancelHint() {
		hintView.removeCallbacks(hintRunnable);
	}

	/**
	 * Every image view and the animation view are squares with sides of screenWidth minus 40 dp.
	 * If screenWidth is 1080 and dpToPx(40) gives 120, each side is 960 px and the animation's
	 * icon top also sits at 960.
	 */
	private void initShareViews() {
		int padding = DensityUtil.dpToPx(40);
		int size = screenWidth - padding;
		View placeholder = findViewById(ViewIds.activity_sign_in_share_tv_image_placeholder);
		placeholder.getLayoutParams().width = size;
		placeholder.getLayoutParams().height = size;

		AsyncImageView origin = (AsyncImageView) findViewById(ViewIds.activity_sign_in_share_iv_image_origin);
		origin.setFadeInEnabled(false);
		origin.getLayoutParams().width = size;
		origin.getLayoutParams().height = size;

		AsyncImageView gray = (AsyncImageView) findViewById(ViewIds.activity_sign_in_share_iv_image_gray);
		gray.setFadeInEnabled(false);
		gray.getLayoutParams().width = size;
		gray.getLayoutParams().height = size;

		if (AsyncImageView.isLocalImage(imageUrl)) {
			origin.loadImage(imageUrl);
			gray.loadImage(imageUrl);
		} else {
			origin.loadImage(imageUrl);
			gray.loadImage(imageUrl);
		}

		imageView = (ImageView) findViewById(ViewIds.activity_sign_in_share_image_view);

		hintView = (TextView) findViewById(ViewIds.activity_sign_in_share_open_image_hint);
		hintView.setText(getContext().getString(StringIds.sign_in_share_hint_format, getContext().getString(StringIds.app_name)));
		hintRunnable = new ToggleHintRunnable(this);

		shareAnimView = (SignInDialogShareAnimView) findViewById(ViewIds.activity_sign_in_share_anim_view);
		shareAnimView.setLeftClickListener(this);
		shareAnimView.setRightClickListener(this);
		shareAnimView.getLayoutParams().width = size;
		shareAnimView.getLayoutParams().height = size;
		shareAnimView.setIconTop(size);
	}

	private void initLoading() {
		contentView = findViewById(ViewIds.activity_sign_in_share_anim_view_content);
		contentView.setOnClickListener(this);

		loadingView = (BtLoadingView) findViewById(ViewIds.activity_sign_in_share_loading_view);
	}

	public void setShareEnabled(boolean shareEnabled) {
		this.shareEnabled = shareEnabled;
	}

	public void setDismissListener(OnSignInDialogActionListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	/**
	 * Only a logged-in user with sharing enabled who has not signed in yet triggers a request, and
	 * every other case just plays the animation. The action listener is told on every tap, before
	 * any request result arrives.
	 */
	private void onSignInClick() {
		User user = BtApp.getUserManager().getUser();
		if (!shareEnabled || signedIn || !user.isLogin()) {
			shareAnimView.play();
		} else {
			requestSignIn(user);
		}

		if (dismissListener != null) {
			dismissListener.onDialogAction(this);
		}
	}

	private void setFullScreen() {
		getWindow().setLayout(-1, -1);
	}

	/**
	 * True while a request runs; onClick uses it to ignore close taps during a request.
	 */
	private boolean isSigning() {
		return signInTask != null && signInTask.isRunning();
	}

	/**
	 * Blocks back and outside taps and swaps the content for the loading view; it is called from
	 * SignInRequestListener.onTaskPre.
	 */
	final void showLoading() {
		setDialogCancelable(false);
		loadingView.show();
		ViewUtil.invisibleView(contentView);
	}

	/**
	 * Reverses showLoading and clears signInTask, so the next tap can start a new request.
	 */
	final void hideLoading() {
		ViewUtil.showView(contentView);
		loadingView.hide();
		setDialogCancelable(true);
		signInTask = null;
	}

	/**
	 * Second step: it replaces signInTask with the submit request and passes the credits from the
	 * first response. The loading view stays up between the two steps, and SignInResultListener
	 * gets the result.
	 */
	final void submitSignIn(final User user, SignIn signIn) {
		signInTask = new RequestTask();
		signInTask.setParams(UserApi.addSignin(user.getAccess_token(), signIn.getCredits(), "0"));
		signInTask.setCallback(new SignInResultListener(this, SignIn.class));
		signInTask.execute();
	}

	/**
	 * Starts the first step only when no request is running, so repeated taps during a request are
	 * dropped.
	 */
	private void requestSignIn(User user) {
		if (signInTask == null || !signInTask.isRunning()) {
			signInTask = new RequestTask();
			signInTask.setParams(UserApi.getSigninMonthList(user.getAccess_token()));
			signInTask.setCallback(new SignInRequestListener(this, SignIn.class, user));
			signInTask.execute();
		}
	}

	public void setShareClickText(String shareClickText) {
		this.shareClickText = shareClickText;
	}

	public void setCancelClickText(String cancelClickText) {
		this.cancelClickText = cancelClickText;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.activity_sign_in_share_iv_finish
				|| v.getId() == ViewIds.activity_sign_in_share_cl_dialog) {
			// The close button and the outer area share this branch, and both do nothing while a
			// request is running.
			if (!isSigning()) {
				dismiss();
			}
		} else if (v.getId() == ViewIds.activity_sign_in_share_anim_view_content) { // 签到
			onSignInClick();
		} else if (v.getId() == ViewIds.layout_sign_in_share_anim_view_sign_in_share) { // 分享
			// Shows the image and the hint, then showHint(true) posts ToggleHintRunnable, which
			// calls saveAndShare(true).
			ViewUtil.showView(imageView);
			ViewUtil.showView(hintView);
			showHint(true);
			if (!StringUtils.isEmpty(shareClickText)) {
				PageTracker.onEvent(getContext(), shareClickText);
			}
		} else if (v.getId() == ViewIds.layout_sign_in_share_anim_view_cancel_share) { // 取消分享
			// Hides the image and the hint, then showHint(false) posts the runnable, which calls
			// saveAndShare(false).
			ViewUtil.goneView(imageView);
			ViewUtil.goneView(hintView);
			showHint(false);
			if (!StringUtils.isEmpty(cancelClickText)) {
				PageTracker.onEvent(getContext(), cancelClickText);
			}
		}
	}

	@Override
	public void cancel() {
		// super runs first, and then the pending title clear and the hint run are removed so
		// neither fires after the dialog closes.
		super.cancel();
		cancelClearText();
		cancelHint();
	}

	@Override
	public void dismiss() {
		// Same cleanup as in cancel, for the dismiss path.
		super.dismiss();
		cancelClearText();
		cancelHint();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_sign_in_share);
		// setFullScreen sizes the window MATCH_PARENT in both directions once the content exists.
		// initClicks wires the views, the loading state and the title before the dialog is made
		// cancelable.
		setFullScreen();
		initClicks();
		setDialogCancelable(true);
	}
}
