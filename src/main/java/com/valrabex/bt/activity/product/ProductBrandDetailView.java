/*
 * Builds and fills the header of a branded product's detail page. It holds a looping photo pager
 * with an indicator, the title, score and likes, an optional brand block, and a price line above a
 * list of purchase channels. createView inflates the layout and looks up every view once; bind
 * then fills them from a detail object and can be called again with new data. The brand
 * description and the purchase list start hidden, and tapping their rows expands or collapses
 * them; each row's arrow holds the open state in its selected flag.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.SpanUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.BrandProductDetailPhotoAdapter;
import com.valrabex.bt.adapter.product.ProductBuyChannelAdapter;
import com.valrabex.bt.bean.product.Brand;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.product.ProductBuyChannel;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.stat.PageTracker;

import java.util.List;

public class ProductBrandDetailView extends BaseHolderView implements View.OnClickListener, Dimens {

	private AutoScrollViewPager photoPager;
	private IconPageIndicator photoIndicator;
	private BrandProductDetailPhotoAdapter photoAdapter;

	private TextView titleText;
	private TextView scoreText;
	private TextView likesText;
	private TextView descText;
	private RatingBar ratingBar;

	private View brandRow;
	private TextView brandName;
	private TextView brandCountry;
	private View brandArrow;
	private TextView brandDesc;
	private View brandHeader;
	private AsyncImageView brandLogo;

	private TextView minPriceText;
	private View purchaseRow;
	private LinearListView purchaseList;
	private View purchaseArrow;
	/**
	 * Created in initPurchaseViews, so getBuyChannel and setItemClickListener need createView to
	 * have run first.
	 */
	private ProductBuyChannelAdapter purchaseAdapter;

	public ProductBrandDetailView(Activity activity) {
		super(activity);
	}

	@Override
	protected View createView(Activity activity, Object... params) {
		View contentView = activity.getLayoutInflater().inflate(LayoutIds.brandProductDetailHeader, null);
		initPhotoViews(contentView);
		initPriceViews(contentView);
		initBrandViews(contentView);
		initPurchaseViews(contentView);
		return contentView;
	}

	/**
	 * The index is a position in the purchase channel list from the last bind.
	 */
	public ProductBuyChannel getBuyChannel(int index) {
		return purchaseAdapter.getItem(index);
	}

	/**
	 * The listener receives clicks on the purchase channel rows.
	 */
	public void setItemClickListener(AdapterDataObserver itemClick) {
		purchaseAdapter.setOnItemClickListener(itemClick);
	}

	/**
	 * A null detail leaves every view unchanged. Otherwise photos, text, brand and purchase
	 * sections are refilled in that order.
	 */
	public void bind(BrandProductDetail brandProductDetail) {
		if (null != brandProductDetail) {
			bindPhotos(brandProductDetail.getPics());
			bindProductInfo(brandProductDetail);
			bindBrand(brandProductDetail.getBrand());
			bindPurchaseWays(brandProductDetail);
		}
	}

	/**
	 * Overwrites only the likes line: the count is followed by a fixed suffix, and a null count is
	 * shown as empty.
	 */
	public void setLikesCount(String likes) {
		likesText.setText(StringUtils.nullToEmpty(likes) + "\u4eba\u559c\u6b22");
	}

	private void bindBrand(Brand brand) {
		// A missing brand is replaced with an empty one, so the same isDataNone check decides for
		// both cases.
		if (null == brand) {
			brand = new Brand();
		}
		if (brand.isDataNone()) {
			ViewUtil.goneView(brandRow);
			ViewUtil.goneView(brandHeader);
		} else {
			ViewUtil.showView(brandRow);
			ViewUtil.showView(brandHeader);
			brandLogo.loadImage(brand.getPic());
			brandName.setText(brand.getName());
			// The alias is appended after a slash only when present; for example, name "A" with
			// alias "B" shows "A / B".
			if (!StringUtils.isEmpty(brand.getAlias())) {
				brandName.append(" / " + brand.getAlias());
			}
			brandCountry.setText(brand.getCountry());
			brandDesc.setText(brand.getDesc());

			// Without a description the row is not clickable and its arrow drawable is removed. In
			// both branches the description starts collapsed, so rebinding resets an expanded
			// block.
			if (StringUtils.isEmpty(brand.getDesc())) {
				brandRow.setOnClickListener(null);
				ViewUtil.setBackgroundCompat(brandArrow, (Drawable) null);
				brandArrow.setSelected(false);
				ViewUtil.goneView(brandDesc);
			} else {
				brandRow.setOnClickListener(this);
				brandArrow.setBackgroundResource(DrawableIds.arrowToggle);
				brandArrow.setSelected(false);
				ViewUtil.goneView(brandDesc);
			}
		}
	}

	/**
	 * Auto-scroll stops before the data is swapped and restarts only when there is more than one
	 * picture. With one picture or none, the indicator is made invisible, which still keeps its
	 * space in the layout.
	 */
	private void bindPhotos(List<String> picObj) {
		photoPager.stopAutoScroll();
		photoAdapter.setData(picObj);
		photoPager.setAdapter(photoAdapter);
		photoAdapter.notifyDataSetChanged();
		photoIndicator.notifyDataSetChanged();
		// The indicator is moved back to the first page so it matches the newly filled pager.
		photoIndicator.setCurrentItem(0);
		if (CollectionUtil.size(picObj) > 1) {
			ViewUtil.showView(photoIndicator);
			photoPager.startAutoScroll();
		} else {
			ViewUtil.invisibleView(photoIndicator);
		}
	}

	private void initPhotoViews(View contentView) {
		photoPager = (AutoScrollViewPager) contentView.findViewById(ViewIds.brandPhotoPager);
		// 800 is the page animation duration handed to ViewUtil. The pager advances on its own
		// every 3000 and cycles from the last page back to the first.
		ViewUtil.setScrollDuration(photoPager, 800);
		photoPager.setInterval(3000L);
		photoPager.setCycle(true);
		photoPager.setAutoScroll(true);
		// Photos are sized to the full screen width and a fixed height of 226dp.
		photoAdapter = new BrandProductDetailPhotoAdapter(screenWidth,
				DensityUtil.dpToPx(226.0F));
		photoPager.setAdapter(photoAdapter);
		photoIndicator = (IconPageIndicator) contentView.findViewById(ViewIds.brandPhotoIndicator);
		photoIndicator.a(DensityUtil.dpToPx(3.0F));
		photoIndicator.setViewPager(photoPager);
	}

	private void initPriceViews(View contentView) {
		titleText = (TextView) contentView.findViewById(ViewIds.title);
		ratingBar = (RatingBar) contentView.findViewById(ViewIds.scoreRating);
		scoreText = (TextView) contentView.findViewById(ViewIds.scoreText);
		FontManager.applyDinFont(scoreText);
		likesText = (TextView) contentView.findViewById(ViewIds.likesText);
		descText = (TextView) contentView.findViewById(ViewIds.descText);
	}

	private void initBrandViews(View contentView) {
		brandHeader = contentView.findViewById(ViewIds.brandHeader);
		brandRow = contentView.findViewById(ViewIds.brandRow);
		brandArrow = contentView.findViewById(ViewIds.brandArrow);
		brandLogo = (AsyncImageView) contentView.findViewById(ViewIds.brandLogo);
		brandName = (TextView) contentView.findViewById(ViewIds.brandName);
		brandCountry = (TextView) contentView.findViewById(ViewIds.brandCountry);
		brandDesc = (TextView) contentView.findViewById(ViewIds.brandDesc);
		// The description starts gone; onClick shows it only after the brand row is tapped.
		ViewUtil.goneView(brandDesc);
	}

	private void initPurchaseViews(View contentView) {
		purchaseRow = contentView.findViewById(ViewIds.purchaseRow);
		purchaseArrow = contentView.findViewById(ViewIds.purchaseArrow);
		minPriceText = (TextView) contentView.findViewById(ViewIds.price);
		purchaseList = (LinearListView) contentView.findViewById(ViewIds.purchaseList);
		purchaseAdapter = new ProductBuyChannelAdapter();
		// The purchase list starts collapsed until its row is tapped.
		ViewUtil.goneView(purchaseList);
	}

	private void bindProductInfo(BrandProductDetail brandProductDetail) {
		// When a brand name is present it prefixes the title with a space; for example, brand "X"
		// and title "Lip" give "X Lip".
		if (StringUtils.isEmpty(brandProductDetail.getBrandName())) {
			titleText.setText(brandProductDetail.getTitle());
		} else {
			titleText.setText(brandProductDetail.getBrandName() + " "
					+ brandProductDetail.getTitle());
		}
		// The rating bar gets half the score, so a score of 8 sets a rating of 4.0, while the text
		// shows the raw 8.
		ratingBar.setRating(brandProductDetail.getScore() / 2.0f);
		scoreText.setText(String.valueOf(brandProductDetail.getScore()));
		likesText.setText(brandProductDetail.getLikes() + "\u4eba\u559c\u6b22");
		descText.setText(brandProductDetail.getDesc());
	}

	private void bindPurchaseWays(BrandProductDetail brandProductDetail) {
		minPriceText.setText(buildPriceText(brandProductDetail));
		purchaseAdapter.setData(brandProductDetail.getPurchase_way());
		purchaseList.setAdapter(purchaseAdapter);

		// An empty channel list makes the row inert and removes its arrow; otherwise the row
		// toggles the list. In both cases the list is collapsed on each bind.
		if (purchaseAdapter.isEmpty()) {
			purchaseRow.setOnClickListener(null);
			ViewUtil.setBackgroundCompat(purchaseArrow, (Drawable) null);
			purchaseArrow.setSelected(false);
			ViewUtil.goneView(purchaseList);
		} else {
			purchaseRow.setOnClickListener(this);
			purchaseArrow.setBackgroundResource(DrawableIds.arrowToggle);
			purchaseArrow.setSelected(false);
			ViewUtil.goneView(purchaseList);
		}
	}

	/**
	 * Returns an empty string when there is no minimum price, which clears the price text.
	 * Otherwise it builds a small grey prefix, the price in orange at size 23 in the DIN typeface,
	 * and a small grey suffix, but the suffix only when the detail lists more than one purchase
	 * channel. For example, "99" with three channels gets the suffix, while "99" with one channel
	 * does not.
	 */
	private CharSequence buildPriceText(BrandProductDetail brandProductDetail) {
		if (null != brandProductDetail && !StringUtils.isEmpty(brandProductDetail.getMin_price())) {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(SpanUtil.createSpan("\u00a5 ", 12, 0xff999999, false));
			ssb.append(SpanUtil.createSpan(brandProductDetail.getMin_price(), 23, 0xffff6800, false,
					FontManager.getDinTypeface()));
			if (CollectionUtil.size(brandProductDetail.getPurchase_way()) > 1) {
				ssb.append(SpanUtil.createSpan(" \u8d77", 12, 0xff999999, false));
			}
			return ssb;
		} else {
			return "";
		}
	}

	@Override
	public void onClick(View v) {
		// Each row tap flips its arrow's selected flag and shows or hides the matching block from
		// that flag, which keeps the arrow and the block in step. An event is logged for every
		// tap.
		if (v.getId() == ViewIds.brandRow) {
			brandArrow.setSelected(!brandArrow.isSelected());
			if (brandArrow.isSelected()) {
				ViewUtil.showView(brandDesc);
			} else {
				ViewUtil.goneView(brandDesc);
			}
			PageTracker.onEvent(getActivity(), "CLICK_BRAND_PRODUCT_DETAIL_PRICE");
		} else if (v.getId() == ViewIds.purchaseRow) {
			purchaseArrow.setSelected(!purchaseArrow.isSelected());
			if (purchaseArrow.isSelected()) {
				ViewUtil.showView(purchaseList);
			} else {
				ViewUtil.goneView(purchaseList);
			}
			PageTracker.onEvent(getActivity(), "CLICK_BRAND_PRODUCT_DETAIL_BRAND");
		}
	}
}
