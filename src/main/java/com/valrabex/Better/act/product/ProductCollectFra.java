/*
 * Dialog-style fragment that loads the user's wish lists for a product and lets the user collect
 * the product into one, move it, quickly create a new list, or cancel the collection.
 * onActivityCreated sets the layout and starts the frame refresh, and getHttpParams builds the
 * request from the product and wish ids. preprocessResult passes the response to
 * WishListHelper.prepare, and invalidateContent binds it into the adapter and the recommended-name
 * tags. Two modes, list and create, are switched by showWishList and showCreateWish and tracked in
 * creatingWish, which the host activity reads for back handling. Choices go out as WishEventBus
 * posts, after which the activity finishes.
 */
package com.valrabex.Better.act.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.SoftInputHelper;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.EditTextUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FlowLayout;
import com.valrabex.Better.R;
import com.valrabex.Better.act.aframe.BtHttpFrameVFragment;
import com.valrabex.Better.adapter.wish.WishSelectAdapter;
import com.valrabex.Better.api.HomeApi;
import com.valrabex.Better.base.HasTitleBar;
import com.valrabex.Better.bean.product.Product;
import com.valrabex.Better.bean.wish.Wish;
import com.valrabex.Better.bean.wish.WishEditResult;
import com.valrabex.Better.bean.wish.WishListJson;
import com.valrabex.Better.event.wish.WishEventBus;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.Better.util.InputConfig;
import com.valrabex.Better.util.WishListHelper;
import com.valrabex.Better.view.BtTextView;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 商品收藏
 */
public class ProductCollectFra extends BtHttpFrameVFragment implements AdapterDataObserver, HasTitleBar {

	/**
	 * Shared by createWish and isBackConsumed, so a back press can abort the create request.
	 */
	private final int requestCode = 1;

	private TextView titleText;
	private ImageView closeIcon;
	WishTitleBar wishTitleBar;

	private ListView wishListView;
	private WishSelectAdapter wishAdapter;

	private LinearLayout createDiv;
	EditText wishNameEdit;
	private TextView recLabel;
	private FlowLayout recFlow;

	private Product product;
	private SoftInputHelper inputHelper;
	/**
	 * Read by the host activity through isCreatingWish.
	 */
	private boolean creatingWish; // 是否正在创建心愿单

	@Override
	public void onItemClick(int adapterId, View clickView) {
		Wish wish = wishAdapter.getItem(adapterId);
		if (wish != null) {
			// An entry without a box id opens the create form; an entry with an id posts a collect
			// or move event and closes the screen.
			if (StringUtils.isEmpty((CharSequence) wish.getBox_id())) {
				showCreateWish();
			} else {
				collectToWish(wish);
				finishActivity();
			}
		}
	}

	final void openCreateWish() {
		showCreateWish();

	}

	final void submitNewWish() {
		String wishName = ViewUtil.getText(wishNameEdit);
		// An empty name only shows a toast; the analytics event is logged for any non-empty name,
		// even when offline.
		if (StringUtils.isEmpty((CharSequence) wishName)) {
			showToast("请填写心愿单名称");
		} else {
			if (DeviceUtil.isNetworkAvailable()) {
				createWish(wishName);
			} else {
				showToastRes(R.string.toast_network_none);
			}
			onUmengEvent("PRODUCT_DETAIL_QUCIK_CREATE_WISH_COUNT");
		}
	}

	final void removeProductFromWish() {
		// The cancel event carries the product, and the screen closes right after posting it.
		WishEventBus.getInstance().postCollectCancel(product);
		onUmengEvent("PRODUCT_DETAIL_OPT_COLLECT_CANCEL_COUNT");
		finishActivity();
	}

	/**
	 * 设置推荐标签间隔
	 */
	private ViewGroup.LayoutParams buildTagParams() {
		// Each tag is 28dp high, its width wraps its text, and it has a 3dp margin on every side,
		// so neighbouring tags sit 6dp apart.
		ViewGroup.MarginLayoutParams tagParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(28.0F));
		int margin = DensityUtil.dpToPx(3.0F);
		tagParams.leftMargin = margin;
		tagParams.rightMargin = margin;
		tagParams.bottomMargin = margin;
		tagParams.topMargin = margin;
		return tagParams;
	}

	private void addRecommendTags(List<String> tags) {
		// A null or empty list adds no tags and does not show the label.
		if (!CollectionUtil.isEmpty(tags)) {
			for (int i = 0; i < tags.size(); ++i) {
				TextView tagTextView = createTagView(tags.get(i));
				// Each tag gets its own new params object from buildTagParams.
				recFlow.addView(tagTextView, buildTagParams());
			}
			ViewUtil.showView(findView(R.id.tvRecLabel));
		}
	}

	/* 创建推荐文本标签 */
	private TextView createTagView(String tagData) {
		BtTextView textView = new BtTextView(getActivity());
		textView.setPadding(DensityUtil.dpToPx(14.0F), 0, DensityUtil.dpToPx(14.0F), 0);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		textView.setTextColor(0xFFFFFFFF);
		textView.setText(tagData);
		textView.setBackgroundResource(R.drawable.selector_product_detail_collect_btn);
		textView.setGravity(Gravity.CENTER);
		// This MIDDLE setting is the one in effect, since it replaces the END ellipsis set
		// earlier.
		textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		textView.setOnClickListener(new TagClickListener(this, tagData));
		return textView;
	}

	private void createWish(String title) {
		// The response is parsed as WishEditResult; the callback receives this fragment and the
		// typed title.
		executeHttpTask(requestCode, HomeApi.getCreateWishParams(title), new WishCreateCallback(this, WishEditResult.class, title));
	}

	final void handleBack() {
		// In create mode this returns to the list; in list mode it only hides the keyboard.
		if (creatingWish) {
			showWishList();
		} else {
			inputHelper.hideSoftInput(wishNameEdit);
		}
	}

	public void collectToWish(Wish wish) {
		// 如果收藏过，走移动视图
		if (product.isCollected()) {
			WishEventBus.getInstance().postProductMove(product, wish);
			onUmengEvent("PRODUCT_DETAIL_OPT_MOVE_PRODUCT_SUCCESS_COUNT");
		} else {
			WishEventBus.getInstance().postProductCollect(product, wish);
			onUmengEvent("PRODUCT_DETAIL_OPT_COLLECT_SUCCESS_COUNT");
		}
	}

	protected void handleWishList(WishListJson json) {
		WishListHelper.prepare(json);
	}

	@Override
	protected boolean invalidateContent(Object object) {
		return bindWishList((WishListJson) object);
	}

	@Override
	protected void initData() {
		// A missing product argument is replaced by an empty Product, so later calls such as
		// isCollected and getProduct_id have an object to work on.
		product = (Product) getArguments().getSerializable("product");
		if (product == null) {
			product = new Product();
		}
		inputHelper = new SoftInputHelper(getActivity());
	}

	protected boolean bindWishList(WishListJson json) {
		// Always returns true once the data is bound.
		wishAdapter.setData(json.getBox_list());
		wishAdapter.notifyDataSetChanged();
		addRecommendTags(json.getDefault_name());
		showWishList();
		return true;
	}

	@Override
	protected CacheEntry getHttpParams(final Object... objects) {
		// The request is keyed by product id and wish id, and the response is parsed into
		// WishListJson.
		return (new CacheEntry(HomeApi.getWishListParams(product.getProduct_id(), product.getWishId()),
				WishListJson.class));
	}

	@Override
	protected void initTitleView() {
		closeIcon = addTitleLeftImageView(R.mipmap.ic_cm_title_close, new CloseClickListener(this));
		titleText = addTitleText((CharSequence) "选择一个心愿单");
		FontHelper.applyFont(titleText);
		wishTitleBar = new WishTitleBar(getActivity());
		addTitleRightView(wishTitleBar.getContentView(), LayoutParamsUtil.linearParams(DensityUtil.dpToPx(48.0f), DensityUtil.dpToPx(48.0f)));
		wishTitleBar.hideActionButtons();
		wishTitleBar.getSubmitView().setOnClickListener(new WishSubmitClickListener(this));
		wishTitleBar.getCancelView().setOnClickListener(new WishCancelClickListener(this));
	}

	@Override
	protected void initContentView() {
		LinearLayout llRoot = (LinearLayout) findView(R.id.llRoot);
		// Root width is the screen width minus 60dp; for example, 1080px at density 3 gives 1080 -
		// 180 = 900px.
		llRoot.getLayoutParams().width = screenWidth - DensityUtil.dpToPx(60.0f);
		wishListView = (ListView) findView(R.id.lvWish);
		wishAdapter = new WishSelectAdapter();
		wishAdapter.setOnItemViewClickListener(this);
		wishListView.setAdapter(wishAdapter);

		createDiv = (LinearLayout) findView(R.id.wishCreateDiv);
		wishNameEdit = (EditText) findView(R.id.etWishTitle);
		EditTextUtil.applyConfig(wishNameEdit, InputConfig.getWishTitleConfig());

		recLabel = (TextView) findView(R.id.tvRecLabel);
		recFlow = (FlowLayout) findView(R.id.flowRecWishTitle);

		// 判断是否收藏
		if (product.isCollected()) {
			View tvCancelCollect = findView(R.id.tvCancelCollect);
			showView(tvCancelCollect);
			tvCancelCollect.setOnClickListener(new CancelCollectClickListener(this));
		}
	}

	@Override
	protected void preprocessResult(Object tag) {
		handleWishList((WishListJson) tag);
	}

	public void showWishList() {
		// closeIcon is null until initTitleView runs, so neither mode switch does anything before
		// the title bar is built.
		if (closeIcon != null) {
			titleText.setText("选择一个心愿单");
			closeIcon.setImageResource(R.mipmap.ic_cm_title_close);
			wishTitleBar.hideActionButtons();
			ViewUtil.showView(wishListView);
			ViewUtil.goneView(createDiv);
			inputHelper.hideSoftInput(wishNameEdit);
			creatingWish = false;
		}
	}

	public void showCreateWish() {
		if (closeIcon != null) {
			titleText.setText("快速创建");
			// In create mode the close icon turns into a back arrow.
			closeIcon.setImageResource(R.mipmap.ic_cm_title_back);
			wishTitleBar.showActionButtons();
			ViewUtil.goneView(wishListView);
			ViewUtil.showView(createDiv);
			// The field takes focus before the keyboard opens, so typing goes into the name field.
			wishNameEdit.requestFocus();
			inputHelper.showSoftInput(wishNameEdit);
			creatingWish = true;
		}
	}

	public boolean isCreatingWish() {
		return creatingWish;
	}

	public boolean isBackConsumed() {
		// The back press counts as consumed only when abortHttpTask reports that a task was
		// aborted.
		return abortHttpTask(requestCode);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.act_product_collect);
		// Empty arguments are passed because getHttpParams ignores them.
		executeFrameRefresh(new Object[0]);
	}

}
