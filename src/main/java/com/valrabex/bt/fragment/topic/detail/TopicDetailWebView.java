/*
 * Holds a web view inside a frame layout for article HTML. The web view runs JavaScript, zooms
 * without on-screen controls, starts with network images blocked, adds an app version tag to its
 * user agent, and gets user cookies when someone is logged in. Its web view client and layout
 * listener each keep a reference to this holder. The owning screen calls loadHtml, then triggers
 * in-page animations through JavaScript calls, and finally calls onDestroy to release the web
 * view.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.view.ExWebView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.common.ActivityLaunchSchemeType;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.SchemeRouter;
import com.valrabex.bt.manager.WebCookieManager;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.lib.stat.PageTracker;
import com.rentalor.animation.BaseHolderView;

public class TopicDetailWebView extends BaseHolderView implements Dimens, ActivityLaunchSchemeType
{
    /**
     * Created in createView; loadHtml, both animation methods and onDestroy use it.
     */
    ExWebView webView;
    /**
     * Page callback set by the owning screen.
     */
    TopicWebCallback listener;

    /**
     * Read from the first create param when params are non-null.
     */
    boolean enableScroll;

    /**
     * Set when onDestroy releases the web view.
     */
    boolean destroyed;

    public TopicDetailWebView(Activity activity, boolean enableScroll)
    {
        super(activity, enableScroll);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        FrameLayout container = new FrameLayout(getActivity());

        webView = new ExWebView(getActivity());

        // Params carry the scroll flag at index 0; when params is null, enableScroll keeps its
        // default of false.
        if (params != null)
        {
            enableScroll = (Boolean) params[0];
        }

        WebSettings webSettings = webView.getSettings();
        // Appends the app version tag to the existing user agent instead of replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " bantang/" + AppInfoUtil.getVersionName());
        // 开始时暂不加载网络图片
        webSettings.setBlockNetworkImage(true);
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 页面合适
        webSettings.setLoadWithOverviewMode(true);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // 允许缩放
        webSettings.setSupportZoom(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);

        // Third-party cookies are enabled on this web view before any page loads.
        WebCookieManager.getInstance()
                .enableThirdPartyCookies(webView);

        // 已登录时写入用户cookie
        User user = BtApp.getUserManager()
                .getUser();
        // Login cookies are written only for a logged-in user; guests get none.
        if (user.isLogin())
        {
            WebCookieManager.getInstance()
                    .saveCookieByLoginWithoutCookie(user);
        }

        // 背景
        webView.setBackgroundColor(ThemeHelper.resolveAttrData(getActivity()
                .getTheme(), AttrIds.detailBackground));
        webView.setVerticalScrollBarEnabled(false);

        // Both the client and the layout listener get this holder, so they can reach the callback
        // and resetHeight.
        webView.setWebViewClient(new TopicWebViewClient(this));
        webView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new WebViewLayoutListener(this));

        container.addView(webView, LayoutParamsUtil.frameMatchWrap());

        return container;
    }

    /**
     * 按点击的链接统计事件
     */
    void handleUrlClick(String url)
    {
        // Empty URLs are ignored. Otherwise only the first matching rule fires a stat event, with
        // the fixed scheme prefixes checked before the router's like and picture tests, and
        // unmatched URLs send nothing.
        if (StringUtils.isEmpty(url))
        {
            return;
        }

        if (url.startsWith("bantang://com.valrabex.BanTang/mall/product/detail"))
        {
            // 文章内容
            PageTracker.onEvent(getActivity(), "CLICK_ARTICLE_DETAIL_PRODUCT_LINK");
        }

        else if (url.startsWith("bantang://com.valrabex.BanTang/users/detail"))
        {
            //文章内容，用户头像
            PageTracker.onEvent(getActivity(), "CLICK_ARTICLE_DETAIL_AVATAR");
        }

        else if (url.startsWith("bantang://com.valrabex.BanTang/brand_product/detail"))
        {
            // 文章内容，品牌商品
            PageTracker.onEvent(getActivity(), "CLICK_ARTICLE_DETAIL_PRODUCT_ITEM");
        }

        else if (SchemeRouter.isBrandProductLikeClick(url))
        {
            //文章详情，点赞品牌商品
            PageTracker.onEvent(getActivity(), "CLICK_ARTICLE_DETAIL_PRODUCT_ITEM_LIKE");
        }

        else if (SchemeRouter.isNewsPicLikeClick(url))
        {
            //资讯详情，点赞
            PageTracker.onEvent(getActivity(), "CLICK_NEWS_DETAIL_PIC_LIKE");
        }

        else if (SchemeRouter.isNewsPicDetail(url))
        {
            //资讯详情，图片详情
            PageTracker.onEvent(getActivity(), "CLICK_NEWS_DETAIL_PIC_DETAIL");
        }
    }

    /**
     * 高度改为自适应内容
     */
    final void resetHeight()
    {
        // Switches the container to wrap content only once; when it already wraps, setLayoutParams
        // and the relayout it triggers are skipped.
        final ViewGroup.LayoutParams params = getContentView().getLayoutParams();

        if (params.height != LayoutParamsUtil.WRAP_CONTENT)
        {
            params.height = LayoutParamsUtil.WRAP_CONTENT;
            getContentView().setLayoutParams(params);
        }
    }

    public void setListener(TopicWebCallback listener)
    {
        this.listener = listener;
    }

    /**
     * 加载HTML文本内容
     */
    public void loadHtml(String html)
    {
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }

    /**
     * 商品点赞/取消点赞动画效果
     */
    public void playProductLikeAnimation(String likeId, boolean islike)
    {
        // Example: id 42 with liked true builds javascript:productLikeAnimate(42,1); unliked sends
        // 0 instead.
        String isLikeStr = islike ? "1" : "0";
        webView.loadUrl("javascript:productLikeAnimate(" + likeId + "," + isLikeStr + ")");
    }

    /**
     * 图片点赞/取消动画效果
     */
    public void playWantedAnimation(String likeId, boolean islike)
    {
        // Same call shape as the product animation, but it calls the page's tkWantedAnimate
        // function.
        String isLikeStr = islike ? "1" : "0";
        webView.loadUrl("javascript:tkWantedAnimate(" + likeId + "," + isLikeStr + ")");
    }

    @Override
    public void onDestroy()
    {
        destroyed = true;
        webView.release();
    }
}
