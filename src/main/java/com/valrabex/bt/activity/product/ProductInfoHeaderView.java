/*
 * Builds the header of the product info page. It shows a square, auto-scrolling photo pager sized
 * to the screen width, the title, the price, an optional description, and a row of liker avatars
 * with a count. bind fills everything from a ProductInfo and keeps that object for openLikeList;
 * createView must run first because it looks up the views bind writes to. Photo taps go to the
 * refresh listener set by the caller, and taps on the likes text or the more icon open the likers
 * screen for this product.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.topic.TopicInfoPeasonalLikeAct;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter;
import com.valrabex.bt.bean.PicItem;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.product.ProductInfo;
import com.valrabex.bt.config.Dimens;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoHeaderView extends BaseHolderView implements Dimens {

	private FrameLayout pagerContainer;

	private AutoScrollViewPager photoPager;
	private IconPageIndicator photoIndicator;
	private ProductInfoPageAdapter pageAdapter;

	private TextView titleText;
	private TextView priceText;
	private TextView descText;
	private TextView descLabel;
	private TextView likesText;

	private LinearLayout likesContainer;
	/**
	 * Package-visible so that HeaderPhotoClickListener can call it; it may be null, and that
	 * listener checks for this.
	 */
	ProductLinkCallback refreshListener;
	/**
	 * Null until the first bind, and read by bindLikes and openLikeList.
	 */
	private ProductInfo productInfo;

	public ProductInfoHeaderView(Activity activity) {
		super(activity);
	}

	@Override
	protected View createView(Activity activity, Object... params) {
		View contentView = activity.getLayoutInflater().inflate(LayoutIds.productInfoHeader, null);
		initPictureViews(contentView);
		return contentView;
	}

	public void setRefreshListener(ProductLinkCallback refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void bind(ProductInfo productInfo) {
		// Assigned first because bindLikes reads the likes count from this field. The product info
		// and its product must be non-null, since neither is checked.
		this.productInfo = productInfo;
		bindPictures(productInfo.getProduct().getPicObj());
		titleText.setText(productInfo.getProduct().getTitle());
		priceText.setText(productInfo.getProduct().getRmbPrice());

		// With no description the label becomes invisible and keeps its space, while the
		// description text is removed from the layout.
		if (StringUtils.isEmpty(productInfo.getProduct().getDesc())) {
			ViewUtil.invisibleView(descLabel);
			ViewUtil.goneView(descText);
		} else {
			ViewUtil.showView(descLabel);
			ViewUtil.showView(descText);
			descText.setText(productInfo.getProduct().getDesc());
		}
		bindLikes(productInfo.getLikes_list());
	}

	protected void bindLikes(List<Author> list) {
		// how many 38dp avatar slots fit beside the 37dp reserved width
		int likeNum = (int) ((float) (screenWidth - DensityUtil.dpToPx(37.0F)) / DensityUtil.dpToPx(38.0F));
		// For example, a 1080px-wide screen at density 3 gives (1080 - 111) / 114 = 8.5, truncated
		// to 8 slots; with only 5 likers the count drops to 5. The list must be non-null.
		if (likeNum > list.size()) {
			likeNum = list.size();
		}
		String text = "";
		// When there is nothing to show, the view two levels above the avatar container is hidden,
		// not just the container, and the count text is cleared.
		if (likeNum <= 0) {
			ViewUtil.goneView((View) likesContainer.getParent().getParent());
		} else {
			ViewUtil.showView((View) likesContainer.getParent().getParent());
			text = String.format("%s\u4eba\u559c\u6b22", productInfo.getLikes());
		}
		likesText.setText(text);
		// Old avatars are removed on every bind before new ones are added, so rebinding never
		// stacks them.
		likesContainer.removeAllViews();
		for (int i = 0; i < likeNum; i++) {
			final Author author = list.get(i);
			AsyncImageView authorImage = new AsyncImageView(getActivity());
			authorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			authorImage.setRoundEnabled(true);
			authorImage.setFadeInEnabled(true);
			// Each avatar is a round 28dp image with a 10dp right margin, which makes 38dp per
			// slot and matches the divisor above.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(28.0F),
					DensityUtil.dpToPx(28.0F));
			layoutParams.setMargins(0, 0, DensityUtil.dpToPx(10.0F), 0);
			likesContainer.addView(authorImage, layoutParams);
			authorImage.loadImage(author.getAvatar(), DrawableIds.defaultAvatar);
			authorImage.setOnClickListener(new AuthorClickListener(this, author));
		}
	}

	/**
	 * Does nothing before the first bind or when the like list is empty. Otherwise it starts the
	 * likers screen with the product id as the "id" extra. The list must be an ArrayList, because
	 * it is cast before the check.
	 */
	final void openLikeList() {
		if (productInfo != null) {
			ArrayList<Author> authors = (ArrayList<Author>) productInfo
					.getLikes_list();
			if (!CollectionUtil.isEmpty(authors)) {
				getActivity().startActivity(new Intent(getActivity(), TopicInfoPeasonalLikeAct.class).putExtra("id", productInfo.getId()));
			}
		}
	}

	/**
	 * Auto-scroll starts only when there is more than one page, so a single photo stays still.
	 */
	public void startAutoScroll() {
		if (pageAdapter.getCount() > 1) {
			photoPager.startAutoScroll();
		}
	}

	public void stopAutoScroll() {
		photoPager.stopAutoScroll();
	}

	private void bindPictures(List<PicItem> pictures) {
		// Any exception while swapping the data is dropped, and the visibility step below still
		// runs from the adapter's current count.
		try {
			photoPager.stopAutoScroll();
			pageAdapter.setData(pictures);
			photoPager.setAdapter(pageAdapter);
			pageAdapter.notifyDataSetChanged();
			photoIndicator.notifyDataSetChanged();
			if (pageAdapter.getCount() > 1) {
				photoIndicator.setCurrentItem(0);
			} else {
				ViewUtil.invisibleView(photoIndicator);
			}
		} catch (Exception e) {

		}
		// An empty adapter hides the whole photo area. With more than one picture, the auto-scroll
		// stopped above is started again.
		if (pageAdapter.isEmpty()) {
			ViewUtil.goneView(pagerContainer);
		} else {
			ViewUtil.showView(pagerContainer);
			if (pageAdapter.getCount() > 1) {
				photoPager.startAutoScroll();
			}
		}
	}

	private void initPictureViews(View contentView) {
		// The photo area is square: the container height and each page's size both use the screen
		// width.
		int productPhotoSize = screenWidth;
		pagerContainer = (FrameLayout) contentView.findViewById(ViewIds.photoContainer);
		pagerContainer.getLayoutParams().height = productPhotoSize;

		photoPager = (AutoScrollViewPager) contentView.findViewById(ViewIds.productPhotoPager);
		ViewUtil.setScrollDuration(photoPager, 800);
		photoPager.setInterval(3000L);
		photoPager.setCycle(true);
		photoPager.setAutoScroll(true);
		pageAdapter = new ProductInfoPageAdapter(screenWidth, productPhotoSize);
		photoPager.setAdapter(pageAdapter);
		// Every photo tap goes to HeaderPhotoClickListener, which calls the refresh listener.
		pageAdapter.setOnItemClickListener(new HeaderPhotoClickListener(this));
		photoIndicator = (IconPageIndicator) contentView.findViewById(ViewIds.productPhotoIndicator);
		photoIndicator.a(DensityUtil.dpToPx(3.0F));
		photoIndicator.setViewPager(photoPager);

		titleText = (TextView) contentView.findViewById(ViewIds.title);
		priceText = (TextView) contentView.findViewById(ViewIds.price);
		descText = (TextView) contentView.findViewById(ViewIds.productDesc);
		descLabel = (TextView) contentView.findViewById(ViewIds.productDescLabel);
		initLikesViews(contentView);
	}

	private void initLikesViews(View contentView) {
		likesContainer = (LinearLayout) contentView.findViewById(ViewIds.likeAvatars);
		likesText = (TextView) contentView.findViewById(ViewIds.likeCount);
		((ImageView) contentView.findViewById(ViewIds.likeMore)).setOnClickListener(new LikesClickListener(this));
		likesText.setOnClickListener(new LikesTextClickListener(this));
	}
}
