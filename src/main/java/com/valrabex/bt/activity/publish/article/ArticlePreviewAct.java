/*
 * Shows the server's preview page of the article as edited and lets the user publish it from
 * there. The activity only hosts ArticlePreviewFra, which builds its whole view in code: a
 * full-size WebView, a centred status text over it, and a publish bar at the bottom that starts
 * gone. On creation the fragment sends the editor, converted to JSON, with the article id as a
 * preview request. The web client and the request callback are both given the fragment itself.
 * Tapping publish starts an ArticleUploader, and its listener callbacks reuse the status text for
 * upload progress.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.http.task.RequestTask;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.api.publish.upload.ArticlePublishListener;
import com.valrabex.bt.api.publish.upload.ArticleUploader;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticlePriviewResult;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.bt.helper.ArticleJsonConverter;
import com.valrabex.lib.activity.JzydFragment;

/**
 * 文章预览: the server's page of the article as edited, with a publish button once it has come.
 * Publishing from here hands the result ("publishResult") back to the editor with RESULT_OK.
 */
public class ArticlePreviewAct extends BtFragmentActivity {

	/**
	 * The fragment reads these two extras back under the same keys, "editor" and "articleId", so
	 * the keys must stay in step on both sides.
	 */
	public static void start(Activity activity, ArticleEditor editor, String articleId, int requestCode) {
		Intent intent = new Intent(activity, ArticlePreviewAct.class);
		intent.putExtra("editor", editor);
		intent.putExtra("articleId", articleId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(ArticlePreviewFra.class.getName());
	}

	public static class ArticlePreviewFra extends JzydFragment implements View.OnClickListener, ArticlePublishListener {
		WebView webView;
		TextView publishButton;
		private TextView stateView;
		private ArticleEditor editor;
		private String articleId;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			editor = (ArticleEditor) getSerializableArg("editor");
			articleId = getString2("articleId");

			FrameLayout root = new FrameLayout(getActivity());
			webView = new WebView(getActivity());
			webView.setWebViewClient(new ArticlePreviewWebViewClient(this));
			root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			stateView = new TextView(getActivity());
			stateView.setGravity(Gravity.CENTER);
			// The status text is added after the WebView, so it is drawn over the page until
			// showContent hides it.
			stateView.setText("正在生成预览...");
			root.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			publishButton = new TextView(getActivity());
			publishButton.setGravity(Gravity.CENTER);
			publishButton.setText("发布");
			publishButton.setOnClickListener(this);
			root.addView(publishButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtil.dpToPx(48.0F), Gravity.BOTTOM));
			// The bar starts gone, so publish cannot be tapped until something makes it visible
			// again.
			ViewUtil.goneView(publishButton);
			setContentLayout(root);
			addBackButton();
			addTitleText("预览");

			// The editor is converted with the publish converter, so the preview request carries
			// the publish form of the article along with its id.
			RequestTask task = new RequestTask(TopicApi.previewArticle(articleId, ArticleJsonConverter.toPublishJson(editor)));
			task.setCallback(new ArticlePreviewCallback(this, ArticlePriviewResult.class));
			task.execute();
		}

		/**
		 * The status text is shown again because showContent may already have hidden it.
		 */
		void showFailed(int code, String message) {
			stateView.setText("预览失败: " + message);
			ViewUtil.showView(stateView);
		}

		/** The preview page has loaded: the loading text goes. */
		void showContent(Object data) {
			ViewUtil.goneView(stateView);
		}

		@Override
		public void onClick(View v) {
			if (v == publishButton) {
				// The button is disabled first so that a second tap cannot start a second upload.
				// onFailed enables it again, and a success closes the screen.
				publishButton.setEnabled(false);
				ArticleUploader uploader = new ArticleUploader();
				uploader.setPublishListener(this);
				// The upload is authorised with the current user's access token and publishes the
				// editor under the given article id.
				uploader.start(BtApp.getUserManager().getUser().getAccess_token(), editor, articleId);
			}
		}

		@Override
		public void onPublishStart() {
			// The status text may have been hidden once the preview loaded. It is shown again here
			// and reused as the upload's percent counter.
			stateView.setText("0%");
			ViewUtil.showView(stateView);
		}

		@Override
		public void onProgress(int progress) {
			// The percentage is written as is, so a progress of 45 shows as "45%".
			stateView.setText(progress + "%");
		}

		@Override
		public void onPublished(ArticlePublishResult result) {
			Intent data = new Intent();
			data.putExtra("publishResult", result);
			finishActivityWithResult(Activity.RESULT_OK, data);
		}

		@Override
		public void onFailed() {
			// The counter is hidden and the button enabled again, so the user can retry the whole
			// upload.
			ViewUtil.goneView(stateView);
			publishButton.setEnabled(true);
			showToast("发布失败,稍后重试");
		}
	}
}
