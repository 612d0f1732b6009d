/*
 * Static helpers that turn a click on a product item into an action, chosen by the id of the
 * clicked view. onProductClick and onProductAction both send detail clicks to openProductDetail,
 * like clicks to handleLike and buy clicks to AliTradeUtil.showProductDetail. onProductClick also
 * records one PageTracker event per action and plays the like animation. handleLike checks login
 * and network first and returns whether it acted, which decides whether the caller tracks or
 * animates. No state is kept between calls.
 */
package com.valrabex.bt.adapter.product.click;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.helper.AliTradeUtil;
import com.valrabex.bt.popup.AddToastView;
import com.valrabex.lib.stat.PageTracker;

/**
 * 商品Item点击处理帮助类
 * 点击:
 * 1.图片: 查看商品详情/查看品牌商品详情
 * 2.title: 查看商品详情/查看品牌商品详情
 * 3.like: 收藏
 * 4.buy: 购买
 */

public class ProductClickHelper
{

	/**
	 * 点击操作
	 * @param act
	 */
	public static void onProductClick(Activity act, View target, Product product, AddToastView addToastView)
	{
		// Any null argument makes the click a no-op, with no tracking.
		if (act == null || target == null || product == null)
		{
			return;
		}

		// 图片和标题查看详情
		if (target.getId() == ViewIds.ll_pics || target.getId() == ViewIds.v_product_info)
		{
			openProductDetail(act, product);

			if (target.getId() == ViewIds.ll_pics)
			{
				PageTracker.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_PIC");
			} else
			{
				PageTracker.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_ITEM");
			}
		}
		// 收藏
		else if (target.getId() == ViewIds.fl_left)
		{
			// The like state is read before handleLike runs, so the value from before the click
			// picks the event and animation below, whatever handleLike does to the product.
			boolean isFav0unFav = product.islike();
			boolean isOk = handleLike(act, product, product.getTrace_id(), addToastView);

			// False means handleLike only started login or showed the network toast, so nothing is
			// tracked or animated.
			if (isOk)
			{
				// 原本已收藏
				if (isFav0unFav)
				{
					// Already liked before the click: handleLike opened the wish dialog instead of
					// toggling, so no animation plays.
					PageTracker.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_WISH");
				}
				// 原本未收藏
				else
				{
					// like动画
					playLikeAnimation(target.findViewById(ViewIds.likeAnim));

					PageTracker.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_LIKE");
				}
			}
		} else if (target.getId() == ViewIds.fl_right)
		{
			// 进入购买页
			AliTradeUtil.showProductDetail(act, product);

			PageTracker.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_BUY");
		}
	}

	/**
	 * 打开商品详情接口
	 * @param act
	 * @param product
	 */
	public static void openProductDetail(Activity act, Product product)
	{
		// Same null guard as the click entry points, because other classes can call this method
		// directly.
		if (act == null || product == null)
		{
			return;
		}

		// Brand products open BrandProductDetailAct and all others open ProductInfoAct; both
		// receive the product id and the trace id.
		if (product.isBrandProduct())
		{
			BrandProductDetailAct.startWithTrace(act, product.getId(), product.getTrace_id());
		} else
		{
			ProductInfoAct.start(act, product.getId(), product.getTrace_id());
		}
	}

	/**
	 * 收藏动画
	 */
	private static void playLikeAnimation(View view)
	{
		// Scales from 0 to 2 times size around the view's centre (0.5, 0.5 relative to itself),
		// while alpha drops from 1 to 0.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 2.0f, 0.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

		// Passing true shares the set's decelerate interpolator with both children, and the 500 ms
		// duration set on the set applies to both of them.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new DecelerateInterpolator());
		animationSet.setDuration(500);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);

		// The listener calls showView at the start and invisibleView at the end, so the like view
		// is only shown for this single 500 ms run.
		animationSet.setAnimationListener(new LikeAnimationListener(view));
		view.startAnimation(animationSet);
	}

	/**
	 * 处理收藏操作, 返回是否已处理
	 */
	private static boolean handleLike(Activity act, Product product, String traceId, AddToastView addToastView)
	{
		// Returns true only when the user is logged in and the network is available; in that case
		// the wish dialog was opened or the like was toggled.
		boolean isOk = false;

		if (product == null)
		{
			return false;
		}

		// 判断用户是否登录
		if (!BtApp.getUserManager().getUser().isLogin())
		{
			// Not logged in: only the login screen is started and false is returned, so no like is
			// recorded.
			Login.start(act);
		}
		// 判断网络是否存在
		else if (DeviceUtil.isNetworkUnavailable())
		{
			ToastUtil.show(StringRes.networkUnavailable);
		} else
		{
			// 已收藏: 打开心愿单对话框
			if (product.islike())
			{
				Folder folder = new Folder();
				folder.setBox_id("");
				ProductWishDialogAct.startWithProduct(act, "2", folder, product);
			}
			// 添加收藏
			else
			{
				// Not yet liked: toggleLike gets the trace id, then the toast view, if one was
				// given, shows the product picture.
				ProductActionManager.getInstance().toggleLike(product, traceId);

				// show toast
				if (addToastView != null)
				{
					addToastView.showAdded(product.getPic());
				}
			}

			// Set for both the wish-dialog branch and the toggle branch.
			isOk = true;
		}

		return isOk;
	}


	/**
	 * 不带动画
	 */
	public static void onProductAction(Activity act, View target, Product product, AddToastView addToastView)
	{
		// Same routing as onProductClick but on different view ids, with no tracking, no
		// animation, and the result of handleLike ignored.
		if (act == null || target == null || product == null)
		{
			return;
		}

		// 收藏
		if (target.getId() == ViewIds.likeButton)
		{
			handleLike(act, product, product.getTrace_id(), addToastView);
		}
		// 购买
		else if (target.getId() == ViewIds.buyButton)
		{
			// 进入购买页
			AliTradeUtil.showProductDetail(act, product);
		}
		// 详情
		else if (target.getId() == ViewIds.productDetail)
		{
			openProductDetail(act, product);
		}
	}
}
