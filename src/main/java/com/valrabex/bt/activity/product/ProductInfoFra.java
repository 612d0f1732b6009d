/*
 * Shows one product, its comments and related items in a list with a header. Page 0 requests the
 * full product info, and later pages request comments only. bindProductInfo stores productInfo and
 * productItem and fills the header and adapter. handleProductInfo then requests related topics and
 * products, which applyRelativeInfo appends. Like, comment and buy buttons sit in a bottom bar on
 * the decor view. Like and move events arrive through the ProductActionManager listener, which is
 * registered in onActivityCreated and removed in onDestroy; pendingLike marks the like this screen
 * started.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.ClipboardUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter2;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.EditId;
import com.valrabex.bt.bean.PicItem;
import com.valrabex.bt.bean.ProductItem;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Info.BaseProductType;
import com.valrabex.bt.bean.product.Info.CommentItem;
import com.valrabex.bt.bean.product.Info.HotCommentSplit;
import com.valrabex.bt.bean.product.Info.ItemTitle;
import com.valrabex.bt.bean.product.Info.MoreComment;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.bean.product.Info.Topics;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.product.ProductInfo;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.h.folder.BatchMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.h.folder.ProductMoveListener;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.AliTradeUtil;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.bt.popup.AddToastView;
import com.valrabex.bt.popup.OnAlphaChangeListener;
import com.valrabex.bt.popup.ScrimView;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商品详情
 */
public class ProductInfoFra extends BtHttpFrameXlvFragment implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterDataObserver, Dimens, ProductMoveListener, OnAlphaChangeListener {

	/**
	 * getHotCommentCount stops once its count passes this value, so it returns at most 3.
	 */
	private static final int HOT_COMMENT_THRESHOLD = 2;

	private String productId = "";
	private String relateProductId = "";
	private String traceId = "";
	/**
	 * Copied from the "pointComment" argument in initData.
	 */
	boolean pointComment;

	private ProductInfoHeaderView headerView;
	private View bottomBar;
	private TextView likeButton, commentButton;

	private ImageView backButton, shareButton;

	ProductInfoPageAdapter2 adapter;
	/**
	 * Read in onCommentResult, where it becomes the new comment's at-user, and then cleared.
	 */
	CommentItem replyTarget;
	private AddToastView toastView;

	/**
	 * Holds the product whose like this screen started. onLikeChanged and onProductMove only act
	 * on events whose id matches it, and onLikeChanged clears it after applying the change.
	 */
	private LikeItem pendingLike;

	private ShareDialog shareDialog;

	/**
	 * Set when the wish dialog is opened. It is cleared in onResume and after the move toast is
	 * shown, so that toast appears at most once per dialog.
	 */
	private boolean showMoveToast;

	private ScrimView scrimView;

	/**
	 * Being final with a constant initializer makes it usable as the case label in
	 * onActivityResult.
	 */
	public final int commentRequestCode = 1;

	/**
	 * Taken from productInfo in bindProductInfo. Both stay null until the first page is bound,
	 * which is why the actions check them.
	 */
	ProductItem productItem;
	ProductInfo productInfo;

	@Override
	protected BaseRequestCallback<?> createCallback(CacheEntry cacheEntry) {
		return new CommentListCallback(this, CommentItem.class);
	}

	@Override
	protected boolean isValidData(Object data) {
		return validateProductInfo((ProductInfo) data);
	}

	@Override
	protected List toList(Object data) {
		return bindProductInfo((ProductInfo) data);
	}

	@Override
	protected void showData(Object data) {
		handleProductInfo((ProductInfo) data);
	}

	@Override
	protected CacheEntry createRequest(int pageNum, int pageSize) {
		CacheEntry cacheEntry;
		// Page 0 fetches the product info together with its first comments; any other page fetches
		// only the next comment page.
		if (pageNum == 0) {
			cacheEntry = new CacheEntry(ProductApi.productNewInfo(productId, traceId, relateProductId, pageNum, pageSize), ProductInfo.class);
		} else {
			cacheEntry = new CacheEntry(ProductApi.productComments(productId, pageNum, pageSize), CommentItem.class);
		}

		return cacheEntry;
	}

	@Override
	protected CacheEntry readCache(Object... params) {
		return createRequest(getStartPage(), getPageSize());
	}

	@Override
	protected void initData() {
		productId = getString2("productId");
		relateProductId = getString2("relateProductId");
		traceId = getString2("traceId");
		pointComment = getBooleanArg("pointComment", false);
		adapter = new ProductInfoPageAdapter2();
		adapter.setOnItemClickListener(this);
	}

	protected boolean validateProductInfo(ProductInfo data) {
		// The super result is not used; only whether data is non-null decides the return value.
		// The scroll listener is set again on every call.
		super.isValidData(data);
		getListView().setOnScrollListener(this);
		if (data != null) {
			scrimView.fadeOut();
		}

		return data != null;
	}

	protected void handleProductInfo(ProductInfo data) {
		// This runs validateProductInfo a second time for the same data, so the scrim fade and the
		// listener setup repeat.
		boolean valid = validateProductInfo(data);
		if (!valid) {
			hideLoading();
			showErrorView();
		} else {
			// Whether the first page had comments is passed on to RelativeProductCallback as
			// loadComments.
			loadRelativeProducts(!CollectionUtil.isEmpty(data.getComment_list()));
		}
	}

	private void loadRelativeProducts(boolean loadComments) {
		// This local productId shadows the field and comes from the bound product, or is empty if
		// no product is bound yet.
		String productId = productItem == null ? "" : productItem.getId();
		RelativeProductCallback callback = new RelativeProductCallback(this, RelativeProductInfo.class, loadComments);
		request(6, ProductApi.productRelation(productId), callback);
	}

	void copyText(String text) {
		ClipboardUtil.copyToClipboard(text);
		ToastUtil.show("复制成功");
	}

	@Override
	protected void initViews() {
		backButton = addBackButton();
		FontManager.applyRegularFont(addTitleText("物品详情"));
		shareButton = addIconButton(DrawableIds.SHARE_DARK, new ShareClickListener(this));
		// The scrim covers the decor view and reports its alpha back through onAlphaChanged.
		scrimView = new ScrimView(getActivity(), getDecorView(), true);
		scrimView.setListener(this);
	}

	public void share() {
		if (productItem != null) {
			// The dialog is built once from the product data of that moment and reused for later
			// shares.
			if (shareDialog == null) {
				shareDialog = ActionDialogs.createShareDialog(getActivity(), ShareDialog.TYPE_CUSTOM
						, new CommentDialogDismissListener(this));
				shareDialog.setAppId("2");
				shareDialog.setAccessToken(productItem.getId());
				shareDialog.setOpenId(traceId);
				shareDialog.setDescription(productItem.getDesc());
				shareDialog.setUrl(productItem.getShare_url());
				shareDialog.setTitle(productItem.getTitle());
				PicItem picItem = CollectionUtil.getItem(productItem.getPicObj(), 0);
				// Uses the first picture, or an empty string when the product has no pictures.
				shareDialog.setImageUrl(picItem == null ? "" : picItem.getPic());
			}
			if (!shareDialog.isShowing()) {
				shareDialog.show();
			}
		}
	}

	@Override
	protected void initContentView() {
		// Load-more starts off; onCommentsLoaded switches it on when a full comment page arrives.
		setPullRefresh(false);
		setLoadMore(false);

		// add header view
		headerView = new ProductInfoHeaderView(getActivity());

		getListView().addHeaderView(headerView.getContentView());
		headerView.setRefreshListener(new ProductInfoRefreshListener(this));
		getListView().setAdapter(adapter);
		initBottomBar();
		// bottom spacer so the last items are not covered by the bottom bar
		getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(60.0F)));

		// The bottom bar stays hidden until showContent makes it visible.
		ViewUtil.invisibleView(bottomBar);

		toastView = new AddToastView(getActivity());
		FrameLayout.LayoutParams params = LayoutParamsUtil.frameMatchWrap();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		getDecorView().addView(toastView.getContentView(), params);
	}

	private void initBottomBar() {
		// It is inflated without a parent, so its layout comes from the FrameLayout params given
		// at addView.
		bottomBar = getActivity().getLayoutInflater().inflate(LayoutIds.BOTTOM_BAR, null);

		likeButton = (BantangFontText) bottomBar.findViewById(ViewIds.LIKE_BUTTON);
		commentButton = (BantangFontText) bottomBar.findViewById(ViewIds.COMMENT_BUTTON);
		BantangFontText buyButton = (BantangFontText) bottomBar.findViewById(ViewIds.BUY_BUTTON);

		likeButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);

		FrameLayout.LayoutParams params = LayoutParamsUtil.frameMatchWrap();
		params.gravity = Gravity.BOTTOM;
		getDecorView().addView(bottomBar, params);
	}

	private void updateLikeButton() {
		if (productItem != null) {
			if (productItem.islike()) {
				ViewUtil.setLeftDrawable(likeButton, DrawableIds.ICON_LIKED);
				likeButton.setText("收入心愿单");
			} else {
				ViewUtil.setLeftDrawable(likeButton, DrawableIds.ICON_UNLIKED);
				likeButton.setText("喜欢");
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.LIKE_BUTTON) {
			onLikeClick();
		} else if (v.getId() == ViewIds.COMMENT_BUTTON) {
			onCommentClick();
		} else if (v.getId() == ViewIds.BUY_BUTTON) {
			onBuyClick();
		}
	}

	private void onCommentClick() {
		if (LoginUtils.isLoggedIn()) {
			// The id is empty while product info is not loaded. The editor's result returns
			// through commentRequestCode to onCommentResult.
			String productItemId = ((productInfo == null) ? "" : productInfo.getProductItemId());
			ProductCommentEditAct.start(getActivity(), productItemId, commentRequestCode);
			showToast("click_SingleComment");
		} else {
			Login.start(getActivity());
		}
	}

	final void onBuyClick() {
		if (productItem != null) {
			AliTradeUtil.showProductDetail(getActivity(), productItem);
			showToast("click_GoodThingsResult_SubjectBuy");
		}
	}

	/**
	 * Checks run in order: product loaded, user logged in, network available. An already liked
	 * product opens the wish dialog instead of being unliked; otherwise the like is toggled with
	 * this screen's traceId and a toast shows the first picture.
	 */
	private void onLikeClick() {
		if (productItem != null) {
			if (!LoginUtils.isLoggedIn()) {
				Login.start(getActivity());
			} else if(DeviceUtil.isNetworkUnavailable()) {
				showToast(StringRes.NETWORK_ERROR);
			}else {
				pendingLike = productItem;
				if (productItem.islike()) {
					startWishDialog(new Folder(), productItem);
				} else {
					ProductActionManager.getInstance().toggleLike(productItem, traceId);
					if (!CollectionUtil.isEmpty(productItem.getPicObj())) {
						toastView.show(((PicItem) productItem.getPicObj().get(0)).getPic(), "我的喜欢");
					}
					showToast("clickAddToCollection");
				}
			}
		}
	}

	private void startWishDialog(Folder defFolder, LikeItem likeItem) {
		ProductWishDialogAct.startWithProduct(getActivity(), "2", defFolder, (Product) likeItem);
		// Marks that the next matching move event should show a toast.
		showMoveToast = true;
	}

	/**
	 * Same flow as onLikeClick, for related products, using the product's own trace id and
	 * picture.
	 */
	private void toggleProductLike(final Product product) {
		if (product != null) {
			if (!LoginUtils.isLoggedIn()) {
				Login.start(getActivity());
			} else if(DeviceUtil.isNetworkUnavailable()) {
				showToast(StringRes.NETWORK_ERROR);
			} else {
				pendingLike = product;
				if (product.islike()) {
					startWishDialog(new Folder(), product);
				} else {
					ProductActionManager.getInstance().toggleLike(product, product.getTrace_id());
					toastView.show(product.getPic(), "我的喜欢");
					if(DebugLog.isEnabled()) {
						DebugLog.debug("product", "product click="+product.islike());
					}
				}
			}
		}
	}

	@Override
	public void onLikeChanged(LikeItem item) {
		if (!isFinishing()) {
			if (adapter != null) {
				// The adapter hears every like event, so related product cells stay in step even
				// when the event is not for this product.
				adapter.updateLike(item);
			}
			// 只有pendingLike存在时，喜欢点击事件才属于商品信息业务
			if (item != null && item.getId().equals(productId) && pendingLike != null) {
				pendingLike.setIslike(item.islike());
				pendingLike.setLikes(item.getLikes());
				try {
					// A failure while updating the likes list is caught, so pendingLike is still
					// cleared below.
					updateLikeState();
				} catch (Exception e) {
					e.printStackTrace();
				}
				pendingLike = null;
			}
		}
	}

	@Override
	public void onBatchMove(BatchMoveRequest batchMoveRequest) {
	}

	@Override
	public void onProductMove(ProductMoveRequest moveRequest) {
		if (!isFinishing()) {
			if (moveRequest != null) {
				if (pendingLike != null && pendingLike.getId().equals(moveRequest.getProduct().getId())) {
					// A request with isSelected false is treated as a completed move; otherwise
					// the failure toast is shown.
					if (!moveRequest.isSelected()) {
						String picUrl = "";
						// The picture source depends on the concrete type: a ProductItem uses its
						// first picture, a Product uses its single picture.
						if (pendingLike instanceof ProductItem) {
							PicItem picItem = CollectionUtil.getItem(((ProductItem) pendingLike).getPicObj(), 0);
							picUrl = picItem == null ? "" : picItem.getPic();

						} else if (pendingLike instanceof Product) {
							picUrl = ((Product) pendingLike).getPic();
						}

						if (showMoveToast) {
							toastView.show(picUrl, moveRequest.getFolder().getTitle());
							showMoveToast = false;
						}
						AppConfig.dataChanged = true;
					} else {
						ToastUtil.show("移动失败");
					}
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list is set up and the listener registered before refresh starts the first request.
		initListView();
		ProductActionManager.getInstance().addListener(this);
		refresh();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case commentRequestCode:
				onCommentResult(resultCode, data);
				break;
		}
	}

	public void praiseComment(CommentItem commentItem, View praiseButton) {
		User currentUser = BtApp.getUserManager().getUser();
		// The mode is 1 when the comment is already praised and 0 otherwise, sent as a string.
		int praiseMode = commentItem.is_praise() ? 1 : 0;
		request(3, UserApi.praiseComment(currentUser.getAccess_token(), commentItem.getId(), praiseMode + ""),
				new CommentPraiseCallback(this, Result.class, commentItem, praiseButton));
	}

	public void onCommentsLoaded(List<CommentItem> comments) {
		if (!CollectionUtil.isEmpty(comments)) {
			adapter.appendComments(comments);
		}
		// The more-comment entry and load-more are both enabled only for a full page. With a page
		// size of 20, a page of 20 comments keeps them on, while 12 turns them off.
		adapter.getMoreComment().setHasMoreComment(CollectionUtil.size(comments) >= getPageSize());
		setLoadMore(CollectionUtil.size(comments) >= getPageSize());
		adapter.notifyDataSetChanged();
		// The page counter advances after every load, even when the page is empty.
		setCurrentPage(getPageNum() + 1);
		getListView().stopLoadMore();
	}

	/**
	 * A further comment page is on its way: the load-more entry is taken away until it answers.
	 */
	void onLoadFinished() {
		// getMoreComment is null when the first page had no comments, because setMoreComment is
		// only called for a non-empty list.
		if (adapter.getMoreComment() != null) {
			adapter.getMoreComment().setHasMoreComment(false);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * A further comment page failed: the load-more entry comes back for another try.
	 */
	void handleCommentLoadError(int code, String message) {
		if (adapter.getMoreComment() != null) {
			adapter.getMoreComment().setHasMoreComment(true);
			adapter.notifyDataSetChanged();
		}
		showToast(StringRes.NETWORK_ERROR);
	}

	/**
	 * The related topics and products failed to load: the product itself is shown without them.
	 */
	void handleRequestError(int code, String message) {
		hideLoading();
		showContent();
	}

	// counts hot comments, stopping once more than HOT_COMMENT_THRESHOLD were found
	private int getHotCommentCount(List<CommentItem> comments) {
		int hotCommentCount = 0;
		for (int i = 0; i < comments.size(); i++) {
			CommentItem comment = comments.get(i);
			if (comment.is_hot()) {
				hotCommentCount++;
			}

			if (hotCommentCount > HOT_COMMENT_THRESHOLD) {
				break;
			}
		}

		return hotCommentCount;
	}

	protected List<?> bindProductInfo(ProductInfo data) {
		this.productInfo = data;
		if (data != null) {
			productItem = data.getProduct();
			if (productItem != null) {
				// The like flag and count come from the info object and are copied onto the
				// product item used by the bottom bar and like actions.
				productItem.setIslike(data.islike());
				productItem.setLikes(data.getLikes());
			}

			if (!CollectionUtil.isEmpty(data.getComment_list())) {
				adapter.addCommentsToHead(data.getComment_list());
				// For example, comments hot, hot, normal give a count of 2 and a split with 2.
				// With no hot comments, no split row is added.
				int hotCommentCount = getHotCommentCount(data.getComment_list());
				if (hotCommentCount != 0) {
					adapter.addHotCommentSplit(new HotCommentSplit(), hotCommentCount);
				}
				adapter.notifyDataSetChanged();
				MoreComment moreComment = new MoreComment();
				// A first page shorter than the page size means there is nothing more to load.
				if (CollectionUtil.size(data.getComment_list()) < getPageSize()) {
					moreComment.setHasMoreComment(false);
				} else {
					moreComment.setHasMoreComment(true);
				}
				adapter.setMoreComment(moreComment);
			}

			headerView.bind(data);
			if (!CollectionUtil.isEmpty(data.getCommodity())) {
				adapter.addTitle(new ItemTitle("物品详情"));
				adapter.addCommodities(data.getCommodity());
			}

			updateLikeButton();
		}
		// The first page's comments are what this hands back as the list.
		return data.getComment_list();
	}

	@Override
	public void onItemClick(int position, View v) {
		handleItemClick(position, v);
	}

	private void handleItemClick(int position, View v) {
		// The clicked row's type picks the handler; rows of any other type ignore the click.
		BaseProductType data = adapter.getItemAt(position);
		if (data instanceof CommentItem) {
			CommentItem commentItem = (CommentItem) data;
			handleCommentClick(position, v, commentItem);
		} else if(data instanceof MoreComment) {
			handleMoreCommentClick(v, (MoreComment) data);
		} else if (data instanceof Topics) {
			handleTopicsClick(v, (Topics) data, productId);
			trackEvent("CLICK_PRODUCT_DETAIL_RELATED_PRODUCT",position+"");
		} else if(data instanceof Products) {
			handleProductsClick(v, (Products)data);
			trackEvent("CLICK_PRODUCT_DETAIL_RELATED_SUBJECT",position+"");
		}
	}

	private void handleCommentClick(int position, View v, CommentItem commentItem) {
		if (v.getId() == ViewIds.PRAISE_BUTTON) {
			if (!LoginUtils.isLoggedIn()) {
				Login.start(getActivity());
			} else {
				this.showToast("click_Praise");
				praiseComment(commentItem, v);
			}
		} else if (v.getId() == ViewIds.AVATAR || v.getId() == ViewIds.NICKNAME) {
			PersonalAct.start(getActivity(), commentItem.getUser_id());
		} else if (v.getId() == ViewIds.AT_USER_NAME) {
			// A TAG_AT_USER tag holding true opens the mentioned user's page; any other tap on
			// that name opens the comment menu.
			Object o = v.getTag(ViewIds.TAG_AT_USER);
			if (o != null && ((Boolean) o)) {
				PersonalAct.start(getActivity(), commentItem.getAt_user().getUser_id());
			} else {
				showCommentMenu(position, commentItem);
			}
		} else {
			showCommentMenu(position, commentItem);
		}
	}

	private void showCommentMenu(int position, CommentItem commentItem) {
		if (!LoginUtils.isLoggedIn()) {
			Login.start(getActivity());
			return;
		}

		User currentUser = BtApp.getUserManager().getUser();
		String[] items;

		// The user's own comments get a three-option menu, and other users' comments get four,
		// including a reply option.
		if (currentUser.getUser_id().equals(commentItem.getUser_id())) {
			showToast("click_EditComment");
			items = new String[] { "复制", "删除", "取消" };
		} else {
			items = new String[] { "回复", "复制", "举报", "取消" };
		}

		OptionListDialog dialog = ActionDialogs.showOptionDialog(getActivity(), items);
		// The listener gets the dialog and the row position so it can act on this comment.
		dialog.setListener(new CommentActionListener(this, commentItem, dialog, position));
	}

	private void handleMoreCommentClick(View v, MoreComment moreComment) {
		// Tapping the layout opens the comment editor, while tapping the text loads the next
		// comment page.
		if(v.getId() == ViewIds.moreCommentLayout) {
			onCommentClick();
		} else if(v.getId() == ViewIds.moreCommentText) {
			loadNextPage();
		}
	}

	private void handleProductsClick(View v, Products productsclick) {
		// The current product id is passed on as the related product id of the product being
		// opened.
		String trace_id = productId;
		if(productsclick != null) {
			if(v.getId() == ViewIds.leftProductLayout) {
				openProduct(productsclick.getlProduct(), trace_id);
			}else if(v.getId() == ViewIds.rightProductLayout) {
				openProduct(productsclick.getrProduct(), trace_id);
			}else if(v.getId() == ViewIds.leftProductLike) {
				toggleProductLike(productsclick.getlProduct());
			}else if(v.getId() == ViewIds.rightProductLike) {
				toggleProductLike(productsclick.getrProduct());
			}
		}
	}

	private void handleTopicsClick(View v, Topics topics, String relatePid) {
		try {
			// The view tag holds the index into the topic list. A missing tag or bad index is
			// caught, and the tap then does nothing.
			int index = (Integer) v.getTag();
			Topic topic = (Topic) topics.getInfoTopics().get(index);
			TopicDetailAct.startWithRelatedProduct(getActivity(), topic.getId(), topic.getTrace_id(), relatePid);
		} catch (Exception e) {
			// ignored
		}
	}


	private void openProduct(Product product, String trace_id) {
		if (product != null) {
			// Brand products open their own detail screen; all others open another product detail
			// screen.
			if (product.isBrandProduct()) {
				BrandProductDetailAct.startWithTrace(getActivity(), product.getId(), product.getTrace_id());
			} else {
				ProductInfoAct.startWithRelated(getActivity(), product.getId(), product.getTrace_id(), trace_id);
			}
		}
	}

	void applyRelativeInfo(RelativeProductInfo relativeProductInfo) {
		if (relativeProductInfo != null) {
			if (!CollectionUtil.isEmpty(relativeProductInfo.getTopic())) {
				Topics topics = new Topics();
				topics.setInfoTopics(relativeProductInfo.getTopic());
				adapter.addTopics(topics);
			}

			if (!CollectionUtil.isEmpty(relativeProductInfo.getProduct())) {
				List<Products> relativeProducts = new ArrayList<Products>();
				// Products are paired two per row because i also advances inside the loop. For
				// five products the rows are (0,1), (2,3) and (4, none); the lookup of index 5
				// throws and is caught, leaving the right slot unset.
				for (int i = 0; i < relativeProductInfo.getProduct().size(); i++) {
					Products products = new Products();
					products.setlProduct((Product) relativeProductInfo.getProduct().get(i));
					try {
						products.setrProduct((Product) relativeProductInfo.getProduct().get(i + 1));
					} catch (Exception e) {

					}
					relativeProducts.add(products);
					i++;
				}
				adapter.addTitle(new ItemTitle("相关推荐"));
				adapter.addProducts(relativeProducts);
			}

			// The adapter is notified even when both lists were empty.
			adapter.notifyDataSetChanged();
		}
	}

	private void onCommentResult(int resultCode, Intent data) {
		// Nothing is added until the product info, the adapter and the product item all exist.
		if (productInfo == null || adapter == null || productItem == null) {
		} else {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// A missing "result" extra means no comment is added.
				EditId commentId = (EditId) data.getSerializableExtra("result");
				if (commentId != null) {
					CommentItem comment = new CommentItem();
					comment.setConent(data.getStringExtra("content"));
					comment.setId(commentId.getId());
					comment.setUser_id(BtApp.getUserManager().getUser().getUser_id());
					comment.setNickname(BtApp.getUserManager().getUser().getNickname());
					comment.setAvatar(BtApp.getUserManager().getUser().getAvatar());
					comment.setDatestr("刚刚");

					if (replyTarget != null) {
						CUser atUser = new CUser();
						atUser.setNickname(replyTarget.getNickname());
						atUser.setUser_id(replyTarget.getUser_id());
						comment.setAt_user(atUser);
						replyTarget = null;
					}

					comment.setIs_hot(false);

					try {
						// The count string is parsed with 0 as the fallback, so "7" becomes "8"
						// and an unparsable value becomes "1".
						int comments = NumberUtil.parseInt(productItem.getComments(), 0);
						comments++;
						productItem.setComments("" + comments);
					} catch (Exception e) {
					}

					if (productInfo != null) {
						productInfo.setConent(data.getStringExtra("content"));
					}

					// A split index of 0 puts the new comment at the top, while a split index of 2
					// puts it at position 3.
					int addCommentPosition = adapter.getSplitIndex() == 0 ? 0 : adapter.getSplitIndex() + 1;

					adapter.addComment(comment, addCommentPosition);

					if(DebugLog.isEnabled()) {
						DebugLog.debug("hot split : " + adapter.getSplitIndex());
					}
					adapter.notifyDataSetChanged();
					if (productItem != null) {
						productItem.setIscomments(true);
					}


				}
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ProductActionManager.getInstance().removeListener(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Header auto-scroll follows visibility, in the same way as in onStart and onStop.
		if (hidden) {
			headerView.stopAutoScroll();
		} else {
			headerView.startAutoScroll();
		}
	}

	@Override
	public void onAlphaChanged(int alpha) {
		// 127 is half of the 0–255 range. A scrim that is more than half opaque gets the dark
		// icons, otherwise the light ones.
		if (alpha > 127) {
			backButton.setImageResource(DrawableIds.BACK_DARK);
			shareButton.setImageResource(DrawableIds.SHARE_DARK);
		} else {
			backButton.setImageResource(DrawableIds.BACK_LIGHT);
			shareButton.setImageResource(DrawableIds.SHARE_LIGHT);
		}
	}

	/**
	 * Updates the likes list and count locally to match the new like state. A like inserts the
	 * current user at the head and adds one to the count. An unlike removes every entry for the
	 * user and subtracts one. If the count does not parse, it is left unchanged. The header is
	 * rebound afterwards.
	 */
	private void updateLikeState() {
		if (productItem != null) {
			if (productItem.islike()) {
				ViewUtil.setLeftDrawable(likeButton, DrawableIds.ICON_LIKED);
				likeButton.setText("收入心愿单");
				User currentUser = BtApp.getUserManager().getUser();
				for (int i = 0; i < productInfo.getLikes_list().size(); i++) {
					Author author = (Author) productInfo.getLikes_list().get(i);
					if (currentUser.getUser_id().equals(author.getUser_id())) {
					}
				}
				Author author = new Author();
				author.setAvatar(currentUser.getAvatar());
				author.setUsername(currentUser.getNickname());
				author.setNickname(currentUser.getNickname());
				author.setUser_id(currentUser.getUser_id());
				author.setDatestr("刚刚");
				productInfo.getLikes_list().add(0, author);
				try {
					int likes = Integer.parseInt(productInfo.getLikes());
					likes++;

					productInfo.setLikes(likes + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ViewUtil.setLeftDrawable(likeButton, DrawableIds.ICON_UNLIKED);
				likeButton.setText("喜欢");

				User currentUser = BtApp.getUserManager().getUser();
				for (Iterator<Author> iterator = productInfo.getLikes_list().iterator(); iterator.hasNext();) {
					Author author = iterator.next();
					if (currentUser.getUser_id().equals(author.getUser_id())) {
						iterator.remove();
					}
				}
				try {
					int likes = Integer.parseInt(productInfo.getLikes());
					likes--;
					productInfo.setLikes(likes + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			bindHeader();
		}
	}

	@Override
	protected void showContent() {
		super.showContent();

		// The bottom bar appears together with the content and not before.
		ViewUtil.showView(bottomBar);
	}

	@Override
	public void onStart() {
		super.onStart();
		headerView.startAutoScroll();
	}

	@Override
	public void onStop() {
		super.onStop();
		headerView.stopAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning to this screen clears the flag, so a move reported after the wish dialog
		// closes shows no toast.
		showMoveToast = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (DebugLog.isEnabled()) {
			DebugLog.debug("alpha : " + (int) ((float) -headerView.getContentView().getTop() / screenWidth * 255));
		}

		// Alpha is the header's upward scroll as a share of the screen width, scaled to 255. On a
		// 1080-wide screen, scrolling 540 pixels gives 127, and the top position gives 0.
		scrimView.setAlpha2( (int) ((float) -headerView.getContentView().getTop() / screenWidth * 255));
	}

	private void bindHeader() {
		// The header is only rebound once product info has been loaded.
		if (productInfo != null) {
			headerView.bind(productInfo);
		}
	}

}
