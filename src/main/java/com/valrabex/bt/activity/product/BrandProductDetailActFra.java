package com.valrabex.bt.activity.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.h.folder.BatchMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.h.folder.ProductMoveListener;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.community.post.PostListForBrandProductAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicListForBrandProductAct;
import com.valrabex.bt.adapter.product.ProductBuyChannelAdapter;
import com.valrabex.bt.adapter.product.ProductDetailAdapter;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.community.post.PostOrder;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.product.ProductBuyChannel;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.dialog.LinearListDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.AliTradeUtil;
import com.valrabex.bt.helper.BrandProductDetailListBuilder;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.popup.AddToastView;
import com.valrabex.bt.popup.ScrimView;
import com.valrabex.lib.http.CacheEntry;

/**
 * Shows one brand product's details and reacts to user actions on them. readCache requests
 * BrandProductDetail for the "productId" argument. isValidData binds the response into a header,
 * an adapter-driven list of detail items, a related-products footer and a like bar pinned to the
 * bottom. It also stores the response in product, the state every click handler reads; until a
 * valid response arrives, product is null and those handlers do nothing. The fragment is
 * registered with ProductActionManager from onActivityCreated until onDestroy, so like changes
 * made anywhere update this screen. Scrolling the header fades the title bar.
 */
public class BrandProductDetailActFra extends
		BtHttpFrameVFragment<BrandProductDetail> implements AbsListView.OnScrollListener,
		AdapterDataObserver, ProductMoveListener
{

	/**
	 * Puts the id into the fragment's arguments, where readCache reads it back with getString2.
	 */
	public static BrandProductDetailActFra newInstance(Context context,
			String productId)
	{
		Bundle args = new Bundle();
		args.putString("productId", productId);
		return (BrandProductDetailActFra) Fragment.instantiate(context,
				BrandProductDetailActFra.class.getName(), args);
	}

	private ScrimView titleBar;
	/**
	 * Last header top seen, so onScroll recomputes the alpha only when the header has actually
	 * moved.
	 */
	private int scrollTop = 0;
	private ProductBrandDetailView headerView;
	private ProductRecyclerView footerView;
	private ProductLinkPopupView likeBar;
	private AddToastView bottomBar;
	private ProductDetailAdapter adapter;
	/**
	 * Null until isValidData runs and reset to null by a null response; onActionClick passes it on
	 * as is.
	 */
	private BrandProductDetail product;

	@Override
	protected void initViews()
	{
	}

	@Override
	protected void initTitleView()
	{
		FontManager.applyRegularFont(addTitleText((CharSequence) "商品详情"));
		titleBar = new ScrimView(getActivity(), getDecorView(), false);
	}

	@Override
	protected void initContentView()
	{
		likeBar = new ProductLinkPopupView(getActivity());
		likeBar.setClickListener(new BrandProductWidgetClickListener(this));
		// The 48dp like bar overlays the bottom of the screen; the 48dp spacer footer below keeps
		// the last rows from hiding under it.
		getDecorView().addView(
				likeBar.getContentView(),
				LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT,
						DensityUtil.dpToPx(48.0F), Gravity.BOTTOM));

		// A 49dp bar, also at the bottom, that onLikeClick shows with the product's first picture.
		bottomBar = new AddToastView(getActivity());
		FrameLayout.LayoutParams bbp = LayoutParamsUtil.frameParamsWithGravity(
				LayoutParamsUtil.MATCH_PARENT, DensityUtil.dpToPx(49.0F), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);
		getDecorView().addView(bottomBar.getContentView(), bbp);

		headerView = new ProductBrandDetailView(getActivity());
		headerView.setItemClickListener(new BrandProductItemClickListener(this));

		footerView = new ProductRecyclerView(getActivity());
		footerView.setItemClickListener(new BrandProductAddClickListener(this));

		ListView lv = (ListView) findView(ViewIds.list_view);
		// The header and both footers are added before setAdapter, which older ListView versions
		// require.
		lv.addHeaderView(headerView.getContentView());
		lv.addFooterView(footerView.getContentView());
		lv.addFooterView(ViewUtil.createSpacer(getActivity(),
				DensityUtil.dpToPx(48.0F)));

		adapter = new ProductDetailAdapter();
		adapter.setOnItemClickListener(this);

		lv.setAdapter(adapter);
		lv.setOnScrollListener(this);
	}

	@Override
	protected CacheEntry readCache(Object... objects)
	{
		return new CacheEntry(
				ProductApi.brandProductInfo(getString2("productId")),
				BrandProductDetail.class);
	}

	/**
	 * Binds every view from the response and remembers it in product for the click handlers; a
	 * null response is rejected before any view is bound.
	 */
	@Override
	protected boolean isValidData(BrandProductDetail t)
	{
		// Assigned before the null check, so a null response also clears the previous product.
		this.product = t;
		if (t == null)
		{
			return false;
		}
		this.titleBar.fadeOut();
		this.headerView.bind(t);
		this.footerView.setProducts(t.getProduct_list());
		this.likeBar.setChecked(t.islike());
		// The list rows (section titles, posts, topics) are built from the whole detail;
		// onItemClick dispatches on their types.
		adapter.setData(BrandProductDetailListBuilder.buildDetailItems(t));
		adapter.notifyDataSetChanged();
		return t != null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The list view made here carries ViewIds.list_view, the id initContentView looks up.
		setContentLayout(ViewUtil.createListView(getActivity(), ViewIds.list_view));
		// Paired with removeListener in onDestroy, so onLikeChanged stops after the fragment is
		// destroyed.
		ProductActionManager.getInstance().addListener(this);
		refresh(new Object[0]);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		ProductActionManager.getInstance().removeListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// fade the title bar in as the header scrolls out of view
		int top = headerView.getContentView().getTop();
		if (scrollTop != top)
		{
			// The fraction of a 178dp run the header has scrolled. For example, if 178dp is 534px,
			// a header top of -267 gives 0.5 and alpha 127, and a top of 0 gives alpha 0.
			float off = 1f * -top / (DensityUtil.dpToPx(178.0F) * 1f);
			int alpha = (int) (255 * off);
			titleBar.setAlpha2(alpha);
			scrollTop = top;
			if (DebugLog.isEnabled())
			{
				DebugLog.debug(getLogTag(), "title onScroll alpha = " + alpha);
			}
		}
	}

	public void share(BrandProductDetail product)
	{
		ShareDialog sd = ActionDialogs.createShareDialog(getActivity(),
				ShareDialog.TYPE_CUSTOM, new BrandProductDialogListener(this));
		sd.setAppId("2");
		sd.setAccessToken(product.getId());
		sd.setOpenId("");
		sd.setDescription(product.getDesc());
		sd.setUrl(product.getShare_url());
		sd.setTitle(product.getTitle());
		// Uses the first picture as the share image; nullToEmpty gives an empty URL when there is
		// none.
		sd.setImageUrl(StringUtils
				.nullToEmpty(CollectionUtil.getItem(product.getPics(), 0)));
		sd.show();
	}

	public void showBuyChannels()
	{
		// Without a loaded product no dialog opens.
		if (product != null)
		{
			ProductBuyChannelAdapter adapter = new ProductBuyChannelAdapter();
			adapter.setData(product.getPurchase_way());
			// Taps on a channel row go to BrandProductRemoveClickListener.
			adapter.setOnItemClickListener(new BrandProductRemoveClickListener(this));
			LinearListDialog dialog = new LinearListDialog(getActivity(),
					adapter);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	@Override
	protected void showContent()
	{
		super.showContent();
		// The like bar shows with the content and hides while loading; the toast bar is hidden
		// while loading too.
		likeBar.show();
	}

	@Override
	protected void showLoadingView()
	{
		super.showLoadingView();
		likeBar.hide();
		bottomBar.hide();
	}

	private void onBuyClick(BrandProductDetail product)
	{
		if (product != null)
		{
			// several purchase channels: let the user pick one
			if (CollectionUtil.size(product.getPurchase_way()) > 1)
			{
				showBuyChannels();
			}
			else
			{
				ProductBuyChannel channel = CollectionUtil.getItem(
						product.getPurchase_way(), 0);
				if (channel != null)
				{
					AliTradeUtil.showProductInfo(getActivity(),
							channel.getItem_id(), product.getId(),
							channel.getPlatform(), channel.getUrl(),
							product.getTitle());
				}
			}
		}
	}

	/**
	 * Dispatches the bar buttons by view id and logs a matching event; ids not listed here are
	 * ignored.
	 */
	void onActionClick(View view)
	{
		if (view.getId() == ViewIds.share_view)
		{
			share(product);
			trackEvent("CLICK_BRAND_PRODUCT_DETAIL_SHARE");
		}
		else if (view.getId() == ViewIds.like_view)
		{
			onLikeClick(product);
			trackEvent("CLICK_BRAND_PRODUCT_DETAIL_LIKE");
		}
		else if (view.getId() == ViewIds.buy_view)
		{
			onBuyClick(product);
			trackEvent("CLICK_BRAND_PRODUCT_DETAIL_BUY");
		}
	}

	private void onLikeClick(BrandProductDetail product)
	{
		// Network is checked first, so an offline tap shows a toast even before the product has
		// loaded.
		if (DeviceUtil.isNetworkUnavailable())
		{
			showToast(StringRes.networkUnavailable);
		}
		else if (product != null)
		{
			User current = BtApp.getUserManager().getUser();
			// Guests are sent to login instead of toggling.
			if (current.isLogin())
			{
				ProductActionManager.getInstance().toggleLike(product, "");
				// The toast bar shows only when islike() reads false right after toggleLike
				// returns.
				if (!product.islike())
				{
					bottomBar.show(product.getFirstPicFromPics(),
							"我的喜欢");
				}
			}
			else
			{
				Login.start(getActivity());
			}
		}
	}

	void onAddClick(int position)
	{
		// Looks up the related product at that footer position and opens its own detail screen;
		// the event is logged even when the lookup finds nothing.
		Product product = footerView.getProduct(position);
		if (product != null)
		{
			BrandProductDetailAct.start(getActivity(), product.getId());
		}
		trackEvent("CLICK_BRAND_PRODUCT_DETAIL_RELATE_PRODUCT_ITEM");
	}

	private void onTitleClick(BrandProductDetailItemTitle title,
			String product_id)
	{
		if (title != null)
		{
			// Post titles open the post list and other titles open the topic list, both for this
			// product.
			if (title.isPost())
			{
				PostListForBrandProductAct.start(getActivity(), product_id);
				trackEvent("CLICK_BRAND_PRODUCT_DETAIL_POST_ALL");
			}
			else
			{
				TopicListForBrandProductAct.start(getActivity(), product_id);
				trackEvent("CLICK_BRAND_PRODUCT_DETAIL_ARTICAL_ALL");
			}
		}
	}

	private void onPostClick(PostOrder post, View view)
	{
		if (post != null && view != null)
		{
			// Taps on the avatar or nickname open the author's profile; a tap anywhere else opens
			// the post.
			if (view.getId() == ViewIds.avatar
					|| view.getId() == ViewIds.nickname)
			{
				PersonalAct.start(getActivity(), post.getUserId());
			}
			else
			{
				PostDetailAct.start(getActivity(), post.getId());
			}
			trackEvent("CLICK_BRAND_PRODUCT_DETAIL_POST_ITEM");
		}
	}

	private void onTopicClick(Topic topic, View view)
	{
		if (topic != null && view != null)
		{
			if (view.getId() == ViewIds.avatar
					|| view.getId() == ViewIds.nickname)
			{
				PersonalAct.start(getActivity(), topic.getUserId());
			}
			else
			{
				TopicDetailAct.startWithTopicId(getActivity(), topic.getId());
			}
			trackEvent("CLICK_BRAND_PRODUCT_DETAIL_ARTICAL_ITEM");
		}
	}

	void openBuyChannel(int type, boolean isBuy)
	{
		// The header supplies the channel for the given type; isBuy only selects which event is
		// logged.
		ProductBuyChannel channel = headerView.getBuyChannel(type);
		if (channel != null && this.product != null)
		{
			AliTradeUtil.showProductInfo(getActivity(), channel.getItem_id(),
					this.product.getId(), channel.getPlatform(),
					channel.getUrl(), product.getTitle());
			if (isBuy)
			{
				trackEvent("CLICK_BRAND_PRODUCT_DETAIL_BUY_ITEM");
			}
			else
			{
				trackEvent("CLICK_BRAND_PRODUCT_DETAIL_PRICE_ITEM");
			}
		}
	}

	@Override
	public void onItemClick(int position, View view)
	{
		Object data = adapter.getItem(position);
		// Rows are ignored until a product has loaded, since title clicks need its id.
		if (data != null && this.product != null)
		{
			if (data instanceof BrandProductDetailItemTitle)
			{
				onTitleClick((BrandProductDetailItemTitle) data,
						this.product.getId());
			}
			else if (data instanceof PostOrder)
			{
				onPostClick((PostOrder) data, view);
			}
			else if (data instanceof Topic)
			{
				onTopicClick((Topic) data, view);
			}
		}
	}

	/**
	 * Move events need no response on this screen.
	 */
	@Override
	public void onProductMove(ProductMoveRequest request)
	{

	}

	@Override
	public void onBatchMove(BatchMoveRequest request)
	{

	}

	@Override
	public void onLikeChanged(LikeItem likeItem)
	{
		// Only events for this product count, and only while the fragment is still active.
		if (!isFinishing() && likeItem != null && product != null && likeItem.getId().equals(product.getId()))
		{
			likeBar.setChecked(likeItem.islike());
			if (product != null)
			{
				product.setIslike(likeItem.islike());
				// Adjusts the like count to match the new state before the header shows it.
				product.addOrMinus1LikesByLikeState();
				headerView.setLikesCount(product.getLikes());
			}
		}
	}
}
