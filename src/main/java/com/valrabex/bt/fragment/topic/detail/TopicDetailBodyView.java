/*
 * Builds a hidden share card from a topic and captures it as a JPEG once five image loads have
 * finished. The card holds a cover image with title and description, then up to four products.
 * bind resets the counters, starts the image loads and calls the callback's onStart. Each image
 * listener calls onImageLoaded, and when the completed count reaches productCount a
 * SaveShareImageTask is posted on the container. saveShareImage returns the cached file path, or
 * an empty string on any failure. cancelImageLoads clears all five images and drops any queued
 * save.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.BitmapUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.FileUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

import java.io.File;

public class TopicDetailBodyView extends BaseHolderView
{
    /** 需要加载的图片总数, 封面图加四个产品图 */
    private final int productCount = 5;
    /** 总容器 View, 保存分享图时对其截图 */
    private LinearLayout productContainer;
    /** 封面图 */
    private AsyncImageView coverImage;
    /** 封面标题 */
    private TextView titleText;
    /** 封面描述 */
    private TextView descText;
    /** 列表第一个产品容器 */
    private View product0Container;
    /** 列表第一个产品的标题 */
    private TextView product0Title;
    /** 列表第一个产品的描述 */
    private TextView product0Desc;
    /** 列表第一个产品的图片 */
    private AsyncImageView product0Image;
    /** 列表第二个产品容器 */
    private View product1Container;
    /** 列表第二个产品的标题 */
    private TextView product1Title;
    /** 列表第二个产品的描述 */
    private TextView product1Desc;
    /** 列表第二个产品的图片 */
    private AsyncImageView product1Image;
    /** 列表第三个产品容器 */
    private View product2Container;
    /** 列表第三个产品的标题 */
    private TextView product2Title;
    /** 列表第三个产品的描述 */
    private TextView product2Desc;
    /** 列表第三个产品的图片 */
    private AsyncImageView product2Image;
    /** 列表第四个产品容器 */
    private View product3Container;
    /** 列表第四个产品的标题 */
    private TextView product3Title;
    /** 列表第四个产品的描述 */
    private TextView product3Desc;
    /** 列表第四个产品的图片 */
    private AsyncImageView product3Image;
    
    // 如果要保存分享图，则所有图片必须加载完毕
    /** 当前已经加载完成的图片个数, 包含封面图和四个产品列表图, 初始为 0 */
    int completedCount;
    /** 当前加载成功的图片个数 */
    int successCount;
    /** 当前的callback */
    ShareImageCallback loadCallback;
    /** 加载结束之后的执行任务 */
    private SaveShareImageTask allLoadedTask;
    
    public TopicDetailBodyView(Activity context)
    {
        super(context);
    }

    @Override
    protected View createView(Activity context, Object... params)
    {
        View layout = context.getLayoutInflater().inflate(LayoutIds.topic_detail_share_body, null);

        // The layout is hidden from the user; productContainer inside it is what saveShareImage
        // later captures.
        ViewUtil.invisibleView(layout);

        // This container is both the view that gets captured and the view whose message queue runs
        // the save task.
        productContainer = (LinearLayout) layout.findViewById(ViewIds.ll_product_container);

        initCoverViews(layout);
        initProduct0Views(layout);
        initProduct1Views(layout);
        initProduct2Views(layout);
        initProduct3Views(layout);
        
        return layout;
    }

    private void initCoverViews(View layout)
    {
        coverImage = (AsyncImageView) layout.findViewById(ViewIds.aiv_cover);
        // With fade-in and placeholder off, the view holds either nothing or the loaded bitmap
        // when the container is captured.
        coverImage.setFadeInEnabled(false);
        coverImage.setPlaceholderEnabled(false);
        // Every image listener calls onImageLoaded, so all five images feed the same counters.
        coverImage.setAsyncImageListener(new CoverImageLoadListener(this));
        // 设置封面图的高宽比
        ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
        // lp.width must be a fixed pixel width from the layout XML. For example, a width of 720
        // gives a height of (int)(720 * 0.55) = 396.
        lp.height = (int) (lp.width * 0.55f);
        
        titleText = (TextView) layout.findViewById(ViewIds.tv_cover_title);
        descText = (TextView) layout.findViewById(ViewIds.tv_cover_desc);
    }

    /**
     * Counts every finished load, whether it succeeded or failed. For example, four successes and
     * one failure still reach 5 and trigger the save; successCount is only logged here. The check
     * is for equality, so a sixth completion without a reset does not post the task again.
     */
    void onImageLoaded(String imageUrl, boolean success)
    {
        completedCount++;
        if (success)
        {
            successCount++;
        }
        
        if (DebugLog.isEnabled())
        {
            DebugLog.debug(getLogTag(), "onImageLoadCompleted cur count=" + completedCount + ", succ count=" + successCount);
        }
        
        if (completedCount == productCount)
        {
            // The task is created lazily and reused, so resetLoadState can remove this exact
            // Runnable from the container's queue.
            if (allLoadedTask == null)
            {
                allLoadedTask = new SaveShareImageTask(this);
            }
            // The save is queued on the container's handler instead of running inside the load
            // callback.
            productContainer.post(allLoadedTask);
        }
    }
    
    private void initProduct0Views(View layout)
    {
        product0Container = layout.findViewById(ViewIds.rl_product_0);
        product0Title = (TextView) layout.findViewById(ViewIds.tv_product_title_0);
        product0Desc = (TextView) layout.findViewById(ViewIds.tv_product_desc_0);
        product0Image = (AsyncImageView) layout.findViewById(ViewIds.aiv_product_0);
        product0Image.setFadeInEnabled(false);
        product0Image.setPlaceholderEnabled(false);
        // Only product 0 uses ProductOneImageLoadListener; products 1 to 3 use
        // ProductTwoImageLoadListener, and both forward to onImageLoaded.
        product0Image.setAsyncImageListener(new ProductOneImageLoadListener(this));
    }

    private void initProduct1Views(View layout)
    {
        product1Container = layout.findViewById(ViewIds.rl_product_1);
        product1Title = (TextView) layout.findViewById(ViewIds.tv_product_title_1);
        product1Desc = (TextView) layout.findViewById(ViewIds.tv_product_desc_1);
        product1Image = (AsyncImageView) layout.findViewById(ViewIds.aiv_product_1);
        product1Image.setFadeInEnabled(false);
        product1Image.setPlaceholderEnabled(false);
        product1Image.setAsyncImageListener(new ProductTwoImageLoadListener(this));
    }

    private void initProduct2Views(View layout)
    {
        product2Container = layout.findViewById(ViewIds.rl_product_2);
        product2Title = (TextView) layout.findViewById(ViewIds.tv_product_title_2);
        product2Desc = (TextView) layout.findViewById(ViewIds.tv_product_desc_2);
        product2Image = (AsyncImageView) layout.findViewById(ViewIds.aiv_product_2);
        product2Image.setFadeInEnabled(false);
        product2Image.setPlaceholderEnabled(false);
        product2Image.setAsyncImageListener(new ProductTwoImageLoadListener(this));
    }

    private void initProduct3Views(View layout)
    {
        product3Container = layout.findViewById(ViewIds.rl_product_3);
        product3Title = (TextView) layout.findViewById(ViewIds.tv_product_title_3);
        product3Desc = (TextView) layout.findViewById(ViewIds.tv_product_desc_3);
        product3Image = (AsyncImageView) layout.findViewById(ViewIds.aiv_product_3);
        product3Image.setFadeInEnabled(false);
        product3Image.setPlaceholderEnabled(false);
        product3Image.setAsyncImageListener(new ProductTwoImageLoadListener(this));
    }

    /**
     * A null product clears the title, description and image and hides all four views. Otherwise
     * it sets the texts, starts loading the product's first picture and shows the views.
     */
    private void bindProduct(TopicDetailProduct product, TextView productTitleView, AsyncImageView productImageView,
            TextView productDescView, View productContainer)
    {
        if (product == null)
        {
            productTitleView.setText("");
            productImageView.clearImage(true);
            productDescView.setText("");

            ViewUtil.goneView(productTitleView);
            ViewUtil.goneView(productImageView);
            ViewUtil.goneView(productDescView);
            ViewUtil.goneView(productContainer);
        }
        else
        {
            productTitleView.setText(product.getTitle());
            productImageView.loadImage(product.getFirstPicUrl());
            productDescView.setText(product.getDesc());

            ViewUtil.showView(productTitleView);
            ViewUtil.showView(productImageView);
            ViewUtil.showView(productDescView);
            ViewUtil.showView(productContainer);
        }
    }
    
    /** 重置加载统计状态 */
    private void resetLoadState()
    {
        completedCount = 0;
        successCount = 0;
        if (allLoadedTask != null)
        {
            productContainer.removeCallbacks(allLoadedTask);
        }
    }

    /**
     * Captures productContainer and writes it as a JPEG at quality 90 to the cache file named
     * "topic_share_image", reusing that name on every call. Returns the absolute path, or "" if
     * capture returns null, no cache file is available, or saving fails.
     */
    final String saveShareImage()
    {
        Bitmap bitmap = ViewUtil.captureBitmap(productContainer);
        String path = "";
        if (bitmap != null)
        {
            File imageFile = FileUtil.getCacheFile("topic_share_image");
            if (imageFile == null)
            {
                path = "";
            }
            else
            {
                if (BitmapUtil.saveBitmap(bitmap, imageFile, 90, Bitmap.CompressFormat.JPEG))
                {
                    path = imageFile.getAbsolutePath();
                }
                else
                {
                    path = "";
                }
            }
        }
        return path;
    }

    /**
     * detail is used without a null check, so it must be non-null. Counters are reset before any
     * new load starts, so completions from this bind begin counting at zero.
     */
    public void bind(TopicDetail detail, ShareImageCallback callback)
    {
        // 绑定先复位统计状态
        resetLoadState();
        
        coverImage.loadImage(detail.getPic());
        titleText.setText(detail.getTitle());
        descText.setText(detail.getDesc());

        // Products are taken by index 0 to 3; bindProduct hides any slot whose item is null.
        bindProduct(CollectionUtil.getItem(detail.getProduct_list(), 0), product0Title, product0Image, product0Desc,
                product0Container);
        bindProduct(CollectionUtil.getItem(detail.getProduct_list(), 1), product1Title, product1Image, product1Desc,
                product1Container);
        bindProduct(CollectionUtil.getItem(detail.getProduct_list(), 2), product2Title, product2Image, product2Desc,
                product2Container);
        bindProduct(CollectionUtil.getItem(detail.getProduct_list(), 3), product3Title, product3Image, product3Desc,
                product3Container);

        // 这里通知调用者
        loadCallback = callback;
        // The callback is stored and then notified only after all five loads have been started.
        if (loadCallback != null)
        {
            loadCallback.onStart();
        }
    }

    /**
     * Clears all five images and resets the counters, which also removes any queued save.
     */
    public void cancelImageLoads()
    {
        coverImage.clearImage(true);
        product0Image.clearImage(true);
        product1Image.clearImage(true);
        product2Image.clearImage(true);
        product3Image.clearImage(true);
        
        resetLoadState();
    }
}
