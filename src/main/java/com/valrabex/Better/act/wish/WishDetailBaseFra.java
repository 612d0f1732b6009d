/*
 * Shows one wish: a header widget for the wish, a paged card list of its products, and a title bar
 * with share and action buttons. loadWish fetches the wish, and createRequest fetches product
 * pages, each later page continuing after the last loaded product id. Between onActivityCreated
 * and onDestroy it listens on ProductEventBus, updating the list, counts and header for edits,
 * deletions, follows and collected products. Owner-only events apply only when isOwner is set, and
 * follow events only when it is not. The action button edits the wish for its owner and toggles
 * follow for anyone else.
 */
package com.valrabex.Better.act.wish;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.act.product.ProductListCardFra;
import com.valrabex.Better.bean.common.CategoryScene;
import com.valrabex.Better.bean.product.Product;
import com.valrabex.Better.bean.share.ShareDynamicInfo;
import com.valrabex.Better.bean.wish.Wish;
import com.valrabex.Better.bean.wish.WishPoductResp;
import com.valrabex.Better.dialog.ShareDialog;
import com.valrabex.Better.event.model.UserEvent;
import com.valrabex.Better.event.model.WishCollectEvent;
import com.valrabex.Better.event.observer.ProductEventBus;
import com.valrabex.Better.event.observer.ProductListener;
import com.valrabex.Better.http.HomeApi;
import com.valrabex.Better.ui.HasTitleBar;
import com.valrabex.Better.util.ShareInfoFactory;
import com.valrabex.lib.http.CacheEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 心愿单详情
 */
public class WishDetailBaseFra extends ProductListCardFra implements View.OnClickListener, HasTitleBar,
		OnWishDetailHeaderListener, ProductListener
{
	private ShareDialog shareDialog;

	protected String wishId;
	protected Wish wish;
	private ImageView shareButton;
	protected TextView actionButton;
	WishDetailHeaderWidget headerView;
	/**
	 * Gates both the action button's role and which bus events this screen applies.
	 */
	boolean isOwner;

	private void loadWish()
	{
		showLoading();
		// The response is handled by WishLoadListener; the loading view shows until then.
		executeHttpTask(3, HomeApi.getWishDetailParams(wishId), new WishLoadListener(this, Wish.class));
	}

	/**
	 * Owner: edit icon on yellow. Non-owner already following: no icon on gray. Non-owner not
	 * following: add-follow icon on yellow. The wish and its dynamic info must already be loaded.
	 */
	final void updateFollowButton()
	{
		int normalBgRes = R.drawable.selector_cm_bg_yellow;
		int followBgRes = R.drawable.selector_cm_bg_gray;
		int addFollowIcon = R.mipmap.ic_wish_detail_add_follow;

		String editActionLabel = "";
		String followActionLabel = "";

		String actionLabel = "";
		int actionIcon = R.mipmap.ic_personal_wish_edit;
		int actionBg = normalBgRes;
		if (!isOwner)
		{
			if (wish.getDynamic().isFollow())
			{
				actionIcon = 0;
				actionLabel = editActionLabel;
				actionBg = followBgRes;
			}
			else
			{
				actionLabel = followActionLabel;
				actionIcon = addFollowIcon;
			}
		}
		setupActionButton(actionLabel, actionBg, actionIcon);
	}

	private void showShareDialog()
	{
		// Does nothing until the wish has loaded. The first cover image becomes the share picture.
		if (wish != null)
		{
			shareDialog = new ShareDialog(getActivity());
			ShareDynamicInfo info = ShareInfoFactory.newShareInfo();
			info.setTitle(wish.getTitle());
			info.setContent(wish.getWishDescribe());
			info.setLinkUrl(wish.getShare_url());
			info.setPicUrl(wish.getWishCover(0));

			shareDialog.setShareInfo(info);
			shareDialog.setOnShareListener(new WishShareListener(this));
			shareDialog.show();
		}
	}

	private void setupActionButton(String name, int bg, int icon)
	{
		// actionButton is reassigned from addTitleRightTextView on every call.
		actionButton = addTitleRightTextView(name, this);
		// -1 is opaque white (0xFFFFFFFF). Text size, margin and the 66x26 box are in dp,
		// converted to pixels.
		actionButton.setTextColor(-1);
		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionButton.getLayoutParams();
		params.rightMargin = DensityUtil.dpToPx(12.0F);
		params.width = DensityUtil.dpToPx(66.0F);
		params.height = DensityUtil.dpToPx(26.0F);
		ViewUtil.setLeftDrawable(actionButton, icon);
		actionButton.setBackgroundResource(bg);
		actionButton.setOnClickListener(this);
	}

	private void refreshHeader()
	{
		// The header may not exist yet if this is called before initViews.
		if (headerView != null)
		{
			headerView.invalidateWish(wish);
		}
	}

	private void onProductChanged(WishCollectEvent wishCollectInfo)
	{
		// For this wish, the product is added only if it is not already listed, and the count goes
		// up. For any other event, whether for another wish or for none, a listed product with
		// that id is removed and the count goes down. Counts change only when the list does, so
		// repeated events don't count twice.
		if (wishCollectInfo.getWish() != null && wish.getBox_id().equals(wishCollectInfo.getWish().getBox_id()))
		{
			Product matchingProduct = findMatchingProduct(wishCollectInfo.getProduct());
			if (matchingProduct == null)
			{
				getCardAdapter().addItem(wishCollectInfo.getProduct());
				getCardAdapter().notifyDataSetChanged();
				wish.addProduct();
				refreshHeader();
			}
		}
		else
		{
			Product matchingProduct = findProductById(wishCollectInfo.getProductId());
			if (matchingProduct != null)
			{
				getCardAdapter().removeItem(matchingProduct);
				getCardAdapter().notifyDataSetChanged();
				wish.reduceProduct();
				refreshHeader();
			}
		}
	}

	@Override
	protected void retryLoad()
	{
		// When offline, a toast is shown instead of sending a request.
		if (DeviceUtil.isNetworkUnavailable())
		{
			showToast(R.string.toast_network_none);
		}
		else
		{
			loadWish();
		}
	}

	public String getLastProductId()
	{
		List<Product> list = getCardAdapter().getData();
		// Returns "" when the list is empty or its last item is null; createRequest uses this as
		// the paging stamp.
		if (CollectionUtil.isEmpty((Collection) list))
		{
			return "";
		}

		Product product = list.get(list.size() - 1);
		return product == null ? "" : String.valueOf(product.getProduct_id());
	}

	public Product findMatchingProduct(Product product)
	{
		return product == null ? null : findProductById(product.getProduct_id());
	}

	protected List<?> extractProducts(WishPoductResp data)
	{
		return data != null ? data.getList() : null;
	}

	@Override
	public void onItemChildClick(int dataIndex, View view)
	{
		super.onItemChildClick(dataIndex, view);
		onAnalyticsEvent("WISH_DETAIL_PRODUCT_CLICK");
	}

	@Override
	protected void onHttpTaskFailed(int failType, String msg)
	{
		// Once the wish is on screen, a failed request, such as a later page, keeps the content
		// instead of switching to the failure view.
		if (wish != null)
		{
			showContent();
		}
		else
		{
			super.onHttpTaskFailed(failType, msg);
		}
	}

	@Override
	public void onWishEdited(Wish wishEvent)
	{
		// Only the owner's screen copies the edited title, description, category and scenes into
		// the wish and redraws the header; nothing is reloaded.
		if (!isFinishing() && wishEvent != null && wish != null && isOwner)
		{
			wish.setTitle(wishEvent.getTitle());
			wish.setDesc(wishEvent.getDesc());
			wish.setCate(wishEvent.getCate());
			wish.setScene(wishEvent.getScene());

			if (headerView != null)
			{
				headerView.invalidateWish(wish);
			}
		}
	}

	@Override
	public void onUserEvent(UserEvent userEvent)
	{
		super.onUserEvent(userEvent);
		if (!isFinishing() && userEvent != null && wish != null && isOwner)
		{
			// Runs after the base class has handled the event, and only under the same conditions
			// as collect changes.
			onProductChanged(userEvent);
		}
	}

	@Override
	public void onWishCollectChanged(WishCollectEvent wishCollectInfo)
	{
		if (!isFinishing() && wishCollectInfo != null && wish != null && isOwner)
		{
			onProductChanged(wishCollectInfo);
		}
	}

	@Override
	public void onWishCreated(Wish wishEvent)
	{
	}

	@Override
	protected void initTitleView()
	{
		addTitleBackView();
		shareButton = addTitleRightImageView(R.mipmap.ic_cm_title_share, this);
	}

	@Override
	public void onWishDeleted(Wish wishEvent)
	{
		if (!isFinishing() && wishEvent != null && wish != null && isOwner)
		{
			// Closes the host activity only when the deleted wish is this one.
			if (wish.getBox_id().equals(wishEvent.getBox_id()))
			{
				getActivity().finish();
			}
		}
	}

	@Override
	protected void initViews()
	{
		// Pull-to-refresh is off. The header is added before super.initViews because ListView on
		// older Android versions rejects headers added after setAdapter.
		setRefreshEnabled(false);
		getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		headerView = new WishDetailHeaderWidget(getActivity());
		headerView.setOnHeaderListener(this);
		getXListView().addHeaderView(headerView.getContentView());
		super.initViews();
		getCardAdapter().setItemOptions(false, false);
	}

	@Override
	public void onWishFollowChanged(Wish wishEvent)
	{
		if (!isFinishing() && wishEvent != null && wish != null && !isOwner)
		{
			// Copies the new follow state, adjusts the follower count by one, and restyles the
			// button to match updateFollowButton's non-owner cases.
			wish.setFollow(wishEvent.isFollow());
			String actionName;
			int actionIcon;
			int actionBg;
			if (wish.isFollow())
			{
				actionName = "";
				actionIcon = 0;
				actionBg = R.drawable.selector_cm_bg_gray;
				wish.addOneFollow();
			}
			else
			{
				actionName = "";
				actionIcon = R.mipmap.ic_wish_detail_add_follow;
				actionBg = R.drawable.selector_cm_bg_yellow;
				wish.reduceOneFollow();
			}
			refreshHeader();
			ViewUtil.setLeftDrawable(actionButton, actionIcon);
			actionButton.setBackgroundResource(actionBg);
			actionButton.setText(actionName);
		}
	}

	@Override
	public void onRelativeWishClick(Wish wishEvent)
	{
		WishDetailAct.start(getActivity(), wishEvent.getBox_id());
		onAnalyticsEvent("WISH_DETAIL_RELATIVE_WISH_CLICK");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Registration is paired with unregister in onDestroy, so no bus events reach a destroyed
		// fragment.
		loadWish();
		ProductEventBus.getInstance().register(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v == shareButton)
		{
			showShareDialog();
			onAnalyticsEvent("WISH_DETAIL_SHARE_CLICK");
		}
		else if (v == actionButton)
		{
			if (isOwner)
			{
				// The edit screen receives the current values, and its save comes back through
				// onWishEdited. The cast assumes getScene returns an ArrayList.
				WishEditAct.startEdit(getActivity(), wishId, wish.getTitle(), wish.getDesc(), wish.getCate(),
						(ArrayList<CategoryScene>) wish.getScene());
			}
			else
			{
				// Neither the button nor the count changes here; onWishFollowChanged applies the
				// new state.
				ProductEventBus.getInstance().changeWishFollow(wish);
				onAnalyticsEvent("WISH_DETAIL_FOLLOW_CLICK");
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		ProductEventBus.getInstance().unregister(this);
	}

	public Product findProductById(String productId)
	{
		Product target = null;
		// Linear scan over the adapter. If ids repeat, the last match wins; null is returned when
		// nothing matches.
		for (int i = 0; i < CollectionUtil.size(getCardAdapter().getData()); i++)
		{
			Product product = getCardAdapter().getItem(i);
			if (product.getProduct_id().equals(productId))
			{
				target = product;
			}
		}

		return target;
	}

	@Override
	protected CacheEntry createRequest(int action, int requestCode)
	{
		// pages after the first continue from the last loaded product
		String stamp = action > getStartPage() ? getLastProductId() : "";
		CacheEntry request = new CacheEntry(HomeApi.getWishProductListParams(wishId, stamp, action, requestCode),
				WishPoductResp.class);

		return request;
	}

	@Override
	protected List parseResponseList(Object responseData)
	{
		// A null response yields a null list.
		return extractProducts((WishPoductResp) responseData);
	}

	@Override
	protected void initData()
	{
		// This key is written by WishDetailAct.start.
		wishId = getArguments().getString("wishId");
	}

	@Override
	protected void showEmpty()
	{
		// Once the wish is loaded, an empty product list gets the empty-products icon and text,
		// shown inside the content view, before the base empty state runs.
		if (wish != null)
		{
			showContent();
			setEmptyIcon(R.mipmap.ic_personal_product_empty);
			setEmptyText(R.string.personal_product_empty);
		}

		super.showEmpty();
	}

}
