/*
 * Edits an article made of text, picture, product, link and split blocks, then publishes it or
 * keeps it as a local draft. A fresh session loads the stored draft through the DAO in initEditor.
 * A re-edit session starts empty and is filled from the JSON that readCache fetches, via
 * isValidData and loadEditorJson. The adapter owns the live block list and the title view sits as
 * the recycler header, so each handler copies both into editor before validating, comparing or
 * saving. Publishing runs through ArticleUploader, whose callbacks drive the progress dialog and
 * the finish path; onStop autosaves fresh sessions.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.OnWidgetClickListener;
import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.article.ArticleContentAdapter;
import com.valrabex.bt.adapter.article.Refresher;
import com.valrabex.bt.adapter.article.FocusListener;
import com.valrabex.bt.api.publish.upload.ArticlePublishListener;
import com.valrabex.bt.api.publish.upload.ArticleUploader;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.db.article.TopicArticle;
import com.valrabex.bt.db.dao.TopicArticleDao;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.dialog.PromptDialog;
import com.valrabex.bt.dialog.TextDialog;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.ArticleJsonConverter;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.bt.h.article.ArticleEditManager;
import com.valrabex.bt.popup.HintOverlay;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.view.recycle.WrapRecyclerView;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 种草动态-文章-编辑页面
 */
public class ArticlePublishFra extends BtHttpFrameVFragment  implements View.OnClickListener,
		View.OnTouchListener,
		AdapterDataObserver,
		OnWidgetClickListener,
		TextChangeListener,
		SearchEnterListener,
		FocusChangeListener,
		Refresher,
		FocusListener,
		Dimens,
		ArticlePublishListener {

	/**
	 * Assigned only in initEditor, which runs only for fresh sessions; used to read, save and
	 * delete the local draft record.
	 */
	private TopicArticleDao editCache;
	// 重新编辑的话的articleId
	private String articleId;
	// 重新编辑文章时进来的原始内容
	private String originalJson;
	// 表示是否重新编辑文章进来的
	private boolean reEdited;
	/**
	 * Model that is uploaded, previewed and serialized; its title and list are refreshed from
	 * titleView and editorAdapter just before each use.
	 */
	ArticleEditor editor;
	ArticleContentAdapter editorAdapter;
	WrapRecyclerView contentRecycler;
	ArticleSearchInputView titleView;
	private ArticlePublishToolbar toolbar;
	private FrameLayout bottomContainer;
	private TextView previewButton;
	private TextView publishButton;
	private TextDialog progressDialog;
	/**
	 * Shows the keyboard for a focused block and hides it before running toolbar tasks.
	 */
	SoftInputHelper menuPopup;
	private int touchDownX;
	private int touchDownY;
	/**
	 * Set on ACTION_DOWN when the press lies below the last visible child, and read on ACTION_UP
	 * to decide whether to focus the last text block.
	 */
	private boolean touchOnLastItem;
	/**
	 * Counted from the draft in initEditor and raised by appendPhotos; onWidgetViewClick compares
	 * it with maxPictureCount before allowing more photos.
	 */
	int pictureCount;
	int maxPictureCount = 30;

	/**
	 * Restores the draft or starts an empty editor, and makes sure the list has at least one text
	 * block so there is somewhere to type. For a draft of [text, picture, text, picture],
	 * pictureCount ends at 2.
	 */
	private void initEditor() {
		editCache = BtApp.getHttpRequestFactory();
		TopicArticle content = editCache.queryArticle();
		ArticleEditDBer dber = ArticleJsonConverter.fromDbRecord(content);
		if (dber != null) {
			editor = dber.getArticleEditor();
		}
		if (editor == null) {
			editor = new ArticleEditor();
		}
		if (CollectionUtil.isEmpty(editor.getContent_list())) {
			List<ArticleContentType> list = new ArrayList<>();
			list.add(new ArticleContentText());
			editor.setContent_list(list);
		}else{
			for (int i = 0; i < CollectionUtil.size(editor.getContent_list()); i++) {
				ArticleContentType articleContentType = editor.getContent_list().get(i);
				if (articleContentType instanceof ArticleContentPicture) {
					pictureCount++;
				}
			}
		}
	}

	private void initAdapter() {
		editorAdapter = new ArticleContentAdapter(getActivity());
		editorAdapter.setViewBinder(this);
		editorAdapter.setFocusListener(this);
		editorAdapter.setRefresher(this);
	}

	private void refreshTitle() {
		String title = editor == null ? "" : editor.getTitle();
		titleView.setTitle(title);
	}

	/**
	 * Walks visible children from last to first, skipping child 0 (the title header), and focuses
	 * the first text block it meets. Subtracting one turns the child index into an adapter
	 * position, treating child 0 as the header; a text block at child 3 becomes focused position
	 * 2.
	 */
	private void focusLastText() {
		int count = contentRecycler.getChildCount();
		//从最后向前过滤图片view
		for (int i = count - 1; i > 0; i--) {
			View view = contentRecycler.getChildAt(i)
				.findViewById(ViewIds.text_content);
			if (view != null && view instanceof EditText) {
				EditText editText = (EditText) view;
				view.requestFocus();
				view.performClick();
				// The cursor is moved to the end only when there is text.
				if (!StringUtils.isBlank(editText.getText())) {
					editText.setSelection(editText.getText()
						.length());
				}
				editorAdapter.setFocusedPosition(i - 1);
				menuPopup.showSoftInput(view);
				break;
			}
		}
	}

	/**
	 * The 48dp bottom margin keeps the toolbar from covering the last block; hideToolbar sets it
	 * back to 0.
	 */
	private void showToolbar() {
		((ViewGroup.MarginLayoutParams) contentRecycler.getLayoutParams()).bottomMargin = DensityUtil.dpToPx(48.0f);
		toolbar.show();
		showFirstTip();
	}

	/**
	 * The hint appears once, because the user manager flag is set right after the first showing.
	 */
	private void showFirstTip() {
		boolean shown = BtApp.getUserManager().isArticlePublishAddProduct();
		if (!shown) {
			HintOverlay overlay = new HintOverlay(getActivity());
			getDecorView().addView(overlay.getContentView());
			overlay.showBottomRight();
			BtApp.getUserManager().setArticlePublishAddProduct(true);
		}
	}

	final void hideToolbar() {
		((ViewGroup.MarginLayoutParams) contentRecycler.getLayoutParams()).bottomMargin = 0;
		toolbar.hide();
	}

	private View createBottomSpacer() {
		View view = new View(getActivity());
		view.setMinimumHeight(DensityUtil.dpToPx(20.0f));
		return view;
	}

	/**
	 * Paired with scrollToBottomLater after a product is added; the 100ms and 300ms posts give the
	 * recycler two chances to scroll once the new item is laid out.
	 */
	private void scrollToBottomDelayed() {
		contentRecycler.postDelayed(new ScrollToBottomRunnable(this), 100);
	}

	private void scrollToBottomLater() {
		contentRecycler.postDelayed(new ScrollToBottomLaterRunnable(this), 300);
	}

	/**
	 * Assumes the user is logged in; onClick checks this before calling. getUser is
	 * dereferenced without a null check.
	 */
	final void publishArticle() {
		showProgress();
		String accessToken = BtApp.getUserManager()
			.getUser()
			.getAccess_token();
		ArticleUploader publisher = new ArticleUploader();
		publisher.setPublishListener(this);
		publisher.start(accessToken, editor, articleId);
	}

	/**
	 * Created lazily and non-cancelable, so the user can't dismiss it mid-upload; the text resets
	 * to 0% for each attempt.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new TextDialog(getActivity());
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setText("0%");
		boolean showing = progressDialog.isShowing();
		if (!showing) {
			progressDialog.show();
		}
	}

	/**
	 * 重新编辑文章发布完之后调用的方法
	 */
	private void finishEditing() {
		// Only the article id is reported to ArticleEditManager, and RESULT_OK lets the launching
		// screen react to the re-edit.
		ArticleEditDBer dber = new ArticleEditDBer();
		dber.setArticleId(articleId);
		ArticleEditManager.getInstance()
			.reEditPublish(dber);
		getActivity().setResult(Activity.RESULT_OK);
		finishActivity();
	}

	/**
	 * Deletes the local draft row, tells the manager the draft is gone, then closes.
	 */
	final void backAndClear() {
		clearDraftCache();
		ArticleEditManager.getInstance()
			.removeDraft();
		trackEvent("CLICK_ARTICLE_EDIT_BACK_CLEAR");
		finishActivity();
	}

	/**
	 * Saves to the DAO first and only then hands the same editor to the manager as a draft.
	 */
	final void backAndSave() {
		saveEditorState();
		ArticleEditDBer dber = new ArticleEditDBer();
		dber.setArticleEditor(editor);
		ArticleEditManager.getInstance()
			.saveDraft(dber);
		trackEvent("CLICK_ARTICLE_EDIT_BACK_SAVE");
		finishActivity();
	}


	/**
	 * Serializes the whole editor, including the adapter's current blocks, into the single draft
	 * record.
	 */
	private void saveEditorState() {
		if (editor != null) {
			editor.setTitle(titleView.getTitle());
			editor.setContent_list(editorAdapter.getItems());
			editCache.saveArticle(JSON.toJSONString(editor));
		}
	}

	private void clearDraftCache() {
		boolean notification = editor != null;
		if (notification) {
			editCache.deleteArticles();
		}
	}

	/**
	 * Copies each picture's image_url into its local path, so pictures loaded from the server
	 * carry a path like new ones do. It changes the given editor in place and returns that same
	 * instance.
	 */
	private ArticleEditor resolveLocalImages(ArticleEditor editor) {
		int size = CollectionUtil.size(editor.getContent_list());
		for (int i = 0; i < size; i++) {
			ArticleContentType obj = CollectionUtil.getItem(editor.getContent_list(), i);
			if (obj instanceof ArticleContentPicture) {
				ArticleContentPicture picture = (ArticleContentPicture) obj;
				picture.setLocalImagePath(picture.getImage_url());
			}
		}
		return editor;
	}

	/**
	 * Request code 1 is the one onClick passes to ArticlePreviewAct.start. The other two cases are
	 * told apart by the extras they read: photoItemList for photos and link_product for a product.
	 */
	private void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
			case 1:
				ArticlePublishResult dto = (ArticlePublishResult) data.getSerializableExtra("publishResult");
				// A missing result and a re-edit session both end in finishEditing.
				if (dto != null && !reEdited) {
					onPublishSuccess(dto);
				} else {
					//重新编辑后的发布
					finishEditing();
				}
				break;
			case 2:
				appendPhotos(data);
				trackEvent("COUNT_ARTICLE_EDIT_TOOLBAR_ADDPHOTOS_SUCCESS");
				break;
			case 3:
				trackEvent("COUNT_ARTICLE_EDIT_TOOLBAR_ADD_PRODUCT_SUCCESS");
				appendProduct(data);
				scrollToBottomDelayed();
				scrollToBottomLater();
				break;
		}
	}

	private void appendPhotos(Intent data) {
		@SuppressWarnings("unchecked")
		ArrayList<PhotoItem> photoList = (ArrayList<PhotoItem>) data.getSerializableExtra("photoItemList");
		if (CollectionUtil.isEmpty(photoList)) return;
		pictureCount += CollectionUtil.size(photoList);
		int size = CollectionUtil.size(photoList);
		List<ArticleContentType> items = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			PhotoItem photoItem = photoList.get(i);
			ArticleContentPicture picture = new ArticleContentPicture();
			picture.setLocalImagePath(photoItem.getPath());
			picture.setImage_url("file://" + photoItem.getPath());
			picture.setImage_width(photoItem.getWidth());
			picture.setImage_height(photoItem.getHeight());
			items.add(picture);
			ArticleContentText text = new ArticleContentText();
			items.add(text);
		}
		editorAdapter.addContents(items);
	}

	private void setButtonsEnabled(boolean enabled) {
		publishButton.setEnabled(enabled);
		previewButton.setEnabled(enabled);
	}

	private void showOptionsDialog(String[] options) {
		OptionListDialog dialog = ActionDialogs.showOptionDialog(getActivity(), options);
		// Option clicks, such as save, clear or save and publish, are handled by
		// ArticleMenuClickListener with access to this fragment.
		dialog.setListener(new ArticleMenuClickListener(this, dialog));
	}

	private void appendProduct(Intent data) {
		ArticleContentProduct product = (ArticleContentProduct) data.getSerializableExtra("link_product");
		if (product != null) {
			editorAdapter.addProduct(product);
		}
	}

	/**
	 * Marks the draft as published in the manager, deletes the local record and opens the new
	 * topic using the id returned by the server.
	 */
	private void onPublishSuccess(ArticlePublishResult result) {
		ArticleEditManager.getInstance()
			.publish();
		clearDraftCache();
		trackEvent("COUNT_ARTICLE_EDIT_PUBLISH_SUCCESS");
		TopicDetailAct.startWithTopicId(getActivity(), result.getId());
		finishActivity();
	}

	/**
	 * isImage is true only for pictures and is passed with the position to
	 * ArticleImageRemoveListener, which acts on confirmation.
	 */
	private void showDeleteConfirm(final int position, final String name, final boolean isImage) {
		PromptDialog dialog = new PromptDialog(getActivity());
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setIconRes(DrawableIds.deleteDialogIcon);
		dialog.setTitleText(name);
		dialog.setDescText(" 真的要删除吗？");
		dialog.setLeftText("点错了");
		dialog.setRightText("是的！");
		dialog.setConfirmListener(new ArticleImageRemoveListener(this, position, isImage));
		dialog.setCancelListener(new ArticleDialogDismissListener(this));
		dialog.show();
	}

	/**
	 * In re-edit mode the title is written into the editor first, so the JSON comparison with
	 * originalJson sees it. Both buttons are disabled when nothing changed, the title is empty, or
	 * there is no content. A fresh session checks only title and content.
	 */
	private void updateButtonState(String title) {
		if (reEdited) {
			if (editor != null) {
				editor.setTitle(title);
			}
			if ((originalJson != null && originalJson.equals(JSON.toJSONString(editor))) || StringUtils.isEmpty(title) || !hasContent()) {
				setButtonsEnabled(false);
			} else {
				setButtonsEnabled(true);
			}
		} else {
			if (StringUtils.isEmpty(title) || !hasContent()) {
				setButtonsEnabled(false);
			} else {
				setButtonsEnabled(true);
			}
		}
	}

	private void scrollToPosition(int position) {
		contentRecycler.scrollToPosition(position);
	}

	/**
	 * Returns true at the first picture block and false when the adapter isn't created yet.
	 */
	public boolean hasPictures() {
		if (editorAdapter != null) {
			boolean result = false;
			List<ArticleContentType> mContentList = editorAdapter.getItems();
			for (int i = 0; i < CollectionUtil.size(mContentList); i++) {
				ArticleContentType obj = editorAdapter.getItem(i);
				if (obj instanceof ArticleContentPicture) {
					return true;
				}
			}
			return result;
		} else {
			return false;
		}
	}

	/**
	 * 有文字内容或是图片、商品或链接
	 */
	public boolean hasContent() {
		if (editorAdapter != null) {
			boolean result = false;
			List<ArticleContentType> mContentList = editorAdapter.getItems();
			for (int i = 0; i < CollectionUtil.size(mContentList); i++) {
				ArticleContentType obj = editorAdapter.getItem(i);
				if (obj instanceof ArticleContentText) {
					ArticleContentText content = (ArticleContentText) obj;
					if (!StringUtils.isBlank(content.getText_content())) {
						return true;
					}
				}
				if (obj instanceof ArticleContentPicture) {
					return true;
				}
				if (obj instanceof ArticleContentLink) {
					return true;
				}
				if (obj instanceof ArticleContentProduct) {
					return true;
				}
			}
			return result;
		} else {
			return false;
		}
	}

	/**
	 * Used for re-editing. originalJson is captured after resolveLocalImages and after the adapter
	 * is filled, so later comparisons start from the same form. A null argument returns false.
	 */
	protected boolean loadEditorJson(String articleJson) {
		if (articleJson != null) {
			editor = ArticleJsonConverter.parseArticleEditor(articleJson);
			editor = resolveLocalImages(editor);
			refreshTitle();
			editorAdapter.setItems(editor.getContent_list());
			editorAdapter.notifyDataSetChanged();
			originalJson = JSON.toJSONString(editor);
			return true;
		}
		return false;
	}

	@Override
	public void onProgress(int progress) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setText(progress + "%");
		}
	}

	@Override
	public void refresh() {
		updateButtonState(titleView.getTitle());
	}

	@Override
	public void onPublishStart() {

	}

	@Override
	public void onFailed() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		showToast("发布失败,稍后重试");
	}

	@Override
	protected boolean isValidData(Object args) {
		return loadEditorJson((String) args);
	}

	@Override
	protected void initViews() {
		menuPopup = new SoftInputHelper(getActivity());
		reEdited = getBooleanArg("isReEdited", false);
		articleId = getString2("articleId");
		initAdapter();
		if (reEdited) {
			editor = new ArticleEditor();
		} else {
			initEditor();
			editorAdapter.setItems(editor.getContent_list());
		}
	}

	@Override
	protected CacheEntry readCache(Object... parameter) {
		return new CacheEntry(TopicApi.getTopicForEdit(articleId), String.class);
	}

	@Override
	protected void initListeners() {
		ImageView closeImage = addBackButton(this);
		closeImage.setId(ViewIds.action_bar_back);
		//标题
		TextView title = addTitleText("创建文章");
		FontManager.applyRegularFont(title);

		previewButton = addTextButton("预览", this);
		// The preview text color is chosen according to the result of ThemeManager.initIfNeeded.
		if (ThemeManager.getInstance()
			.initIfNeeded()) {
			previewButton.setTextColor(getResources().getColorStateList(ColorIds.preview_text_alt));
		} else {
			previewButton.setTextColor(getResources().getColorStateList(ColorIds.preview_text));
		}

		View spaceView = new View(getActivity());
		LinearLayout.LayoutParams layoutParams = LayoutParamsUtil.linearParams(DensityUtil.dpToPx(1), DensityUtil.dpToPx(20.0f));
		layoutParams.gravity = Gravity.CENTER;
		int attrDataCurrentTextColorSecondary = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.text_color_secondary);
		spaceView.setBackgroundColor(attrDataCurrentTextColorSecondary);
		spaceView.setLayoutParams(layoutParams);
		getDecorView().removeView(spaceView);
		publishButton = addTextButton("发布", this);
		publishButton.setId(ViewIds.publish_button);
		publishButton.setTextColor(getResources().getColorStateList(ColorIds.publish_text));
		FontManager.applyRegularFont(previewButton);
		FontManager.applyRegularFont(publishButton);
		if (!reEdited) {
			updateButtonState(editor.getTitle());
		}
	}

	@Override
	protected void initData() {
		LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		layoutManager.setRecycleChildrenOnDetach(false);

		contentRecycler = (WrapRecyclerView) findView(ViewIds.content_recycler);
		contentRecycler.setLayoutManager(layoutManager);
		contentRecycler.setHasFixedSize(true);
		contentRecycler.setOnTouchListener(this);
		titleView = new ArticleSearchInputView(getActivity());
		titleView.setClickListener(this);
		titleView.setEnterListener(this);
		titleView.setFocusListener(this);
		titleView.setTextListener(this);
		contentRecycler.addHeaderView(titleView.getContentView());
		contentRecycler.setAdapter(editorAdapter);
		contentRecycler.addFooterView(createBottomSpacer());
		contentRecycler.setItemAnimator(null);
		contentRecycler.addOnScrollListener(new ArticleRecyclerScrollListener(this));

		toolbar = new ArticlePublishToolbar(getActivity());
		toolbar.setClickListener(this);

		bottomContainer = (FrameLayout) findView(ViewIds.bottom_container);
		bottomContainer.setOnClickListener(this);
		bottomContainer.addView(toolbar.getContentView(), LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.BOTTOM));
		hideToolbar();
		refreshTitle();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Re-edit sessions evaluate the buttons here, because initListeners skipped them.
		super.onActivityCreated(savedInstanceState);
		setContentLayout(LayoutIds.article_publish_content);
		if (reEdited) {
			refresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == bottomContainer) {
			focusLastText();
		} else if (v == previewButton) {
			editor.setTitle(titleView.getTitle());
			editor.setContent_list(editorAdapter.getItems());
			if (!hasPictures()) {
				showToast("请至少添加一张图片");
			} else {
				ArticlePreviewAct.start(getActivity(), editor, articleId, 1);
				trackEvent("CLICK_ARTICLE_EDIT_PREVIEW");
			}
		} else if (v == publishButton) {
			editor.setTitle(titleView.getTitle());
			editor.setContent_list(editorAdapter.getItems());
			if (!hasContent()) {
				showToast("文章正文不可为空");
			} else if (!hasPictures()) {
				showToast("请至少添加一张图片");
			} else {
				boolean loggedIn = LoginUtils.isLoggedIn();
				if (loggedIn) {
					publishArticle();
				} else {
					Login.start(getActivity());
				}
			}
		} else if (v.getId() == ViewIds.action_bar_back) {
			handleBack();
		}
	}

	/**
	 * A re-edit session asks only when the serialized editor differs from originalJson, and
	 * otherwise closes. A fresh session with a blank title and no content deletes the draft and
	 * closes; anything else opens the save/clear/cancel dialog. The back event is tracked in every
	 * case.
	 */
	public void handleBack() {
		boolean showDialog = false;
		String[] options = null;
		editor.setTitle(titleView.getTitle());
		editor.setContent_list(editorAdapter.getItems());
		if (reEdited) {
			if (originalJson == null || !originalJson.equals(JSON.toJSONString(editor))) {
				options = new String[]{"保存并发布", "放弃修改", "取消"};
				showDialog = true;
			} else {
				finishActivity();
			}
		} else {
			if (StringUtils.isBlank(editor.getTitle()) && !hasContent()) {
				if (!reEdited) {
					clearDraftCache();
				}
				finishActivity();
			} else {
				options = new String[]{"保存文章", "清空内容", "取消"};
				showDialog = true;
			}
		}
		if (showDialog) {
			showOptionsDialog(options);
		}
		trackEvent("CLICK_ARTICLE_EDIT_BACK");
	}

	@Override
	public void onStop() {
		super.onStop();
		if (!isFinishing() && !reEdited) {
			saveEditorState();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		contentRecycler.setTag(ViewIds.touch_state_tag, Integer.valueOf(4));
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = (int) event.getX();
				touchDownY = (int) event.getY() + getDecorHeight() + DeviceUtil.getVisibleTop(getActivity());
				View last = contentRecycler.getChildAt(contentRecycler.getChildCount() - 1);
				if (last != null) {
					int[] lastItem = new int[2];
					last.getLocationOnScreen(lastItem);
					boolean result = touchDownY > last.getHeight() + lastItem[1];
					touchOnLastItem = result;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (touchOnLastItem && (Math.abs(event.getX() - touchDownX) < 10 || Math.abs(event.getY() - touchDownY) < 10)) {
					focusLastText();
				}
				break;
		}
		return false;
	}

	@Override
	public void onItemClick(int position, View childView) {
		ArticleContentType item = editorAdapter.getItem(position);
		if (item instanceof ArticleContentText) {
			showToolbar();
		} else {
			hideToolbar();
		}
		switch (childView.getId()) {
			case ViewIds.actionButton:
				if (item instanceof ArticleContentSplit) {
					editorAdapter.removeItem2(position);
				} else if (item instanceof ArticleContentPicture) {
					showDeleteConfirm(position, "图片", true);
				} else if (item instanceof ArticleContentLink) {
					showDeleteConfirm(position, "链接", false);
				} else if (item instanceof ArticleContentProduct) {
					showDeleteConfirm(position, "商品", false);
				}
				break;
		}
		contentRecycler.setTag(ViewIds.touch_state_tag, Integer.valueOf(5));

	}

	@Override
	public void onWidgetViewClick(View clickedView) {
		switch (clickedView.getId()) {
			case ViewIds.toolbarLeftButton:
				if (maxPictureCount <= pictureCount) {
					showToast("文章最多添加 30 张图片哦");
				} else {
					menuPopup.hideSoftInputAndRun(clickedView, new ArticlePhotoPickTask(this));
					trackEvent("CLICK_ARTICLE_EDIT_TOOLBAR_ADDPHOTOS");
				}
				break;
			case ViewIds.toolbarRightButton:
				menuPopup.hideSoftInputAndRun(clickedView, new ArticleSearchLaunchTask(this));
				trackEvent("CLICK_ARTICLE_EDIT_TOOLBAR_ADD_PRODUCT");
				break;
		}
	}

	@Override
	public void onItemFocused(int position, boolean focused) {
		contentRecycler.setTag(ViewIds.touch_state_tag, Integer.valueOf(5));
		if (focused) {
			scrollToPosition(position + 1);
		} else if (position != 0) {
			scrollToPosition(position + 1);
		}
	}

	@Override
	public void onEnterPressed() {
		contentRecycler.setTag(ViewIds.touch_state_tag, Integer.valueOf(5));
		editorAdapter.setFocusedPosition(0);
		ArticleContentType item = editorAdapter.getItem(0);
		if (item instanceof ArticleContentText) {
			ArticleContentText content = (ArticleContentText) item;
			String content1 = content.getText_content();
			if (!StringUtils.isBlank(content1)) {
				editorAdapter.setCursorPosition(content1.length());
			}
		}
		editorAdapter.notifyDataSetChanged();
		scrollToPosition(1);
	}

	@Override
	public void onEditableChanged(Editable s) {
		updateButtonState(titleView.getTitle());
	}

	@Override
	public void onFocusChanged(View v, boolean hasFocus) {
		if (hasFocus) {
			editorAdapter.setFocusedPosition(-1);
			hideToolbar();
		}
	}

	@Override
	public void onPublished(ArticlePublishResult result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		showToast("发布成功");
		if (!reEdited) {
			onPublishSuccess(result);
		} else {
			finishEditing();
		}
	}
}
