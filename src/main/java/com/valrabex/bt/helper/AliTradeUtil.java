/*
 * Opens a product's detail or purchase page, either inside the Alibaba trade SDK or in the in-app
 * ProductBuyActivity web page, and reports trade results to the server. showProductDetail and
 * showProductFromUrl collect the item id, product id, platform, url and title and pass them to
 * showProductInfo, which chooses the route. The SDK route is split by distribution channel between
 * TradeService and ItemService. Any Throwable on that route falls back to ProductBuyActivity, and
 * reportPaymentStatus runs afterwards on every route. TradePayCallback and TaokeTradePayCallback
 * call back into reportTradeResult and showPromptDialog once a payment succeeds.
 */
package com.valrabex.bt.helper;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.webview.UiSettings;
import com.rentalor.http.task.RequestTask;
import com.rentalor.util.ChannelUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.product.ProductBuyActivity;
import com.valrabex.bt.api.OrderApi;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.dialog.SplashDialog;
import com.valrabex.lib.stat.PageTracker;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementing Dimens brings the unqualified screenWidth used in reportPaymentStatus into scope.
 */
public class AliTradeUtil implements Dimens
{
    public static void showProductDetail(Activity activity, Product product)
    {
        // A null activity or product opens nothing.
        if (activity != null && product != null)
        {
            showProductInfo(activity, product.getItem_id(), product.getId(), product.getPlatform(), product.getUrl(), product.getTitle());
        }
    }

    public static void showProductFromUrl(Activity activity, String url)
    {
        // A null or empty url opens nothing.
        if (!StringUtils.isEmpty(url))
        {
            try
            {
                Uri uri = Uri.parse(url);

                // Missing query parameters become empty strings, so showProductInfo never receives
                // null here; an empty trade_id sends it down the web-page route.
                String productId = StringUtils.nullToEmpty(uri.getQueryParameter("product_id"));
                String itemId = StringUtils.nullToEmpty(uri.getQueryParameter("trade_id"));
                String platform = StringUtils.nullToEmpty(uri.getQueryParameter("platform"));

                String title = StringUtils.nullToEmpty(uri.getQueryParameter("title"));
                if (!StringUtils.isEmpty(title))
                {
                    title = URLDecoder.decode(title, "utf-8");
                }

                String productUrl = StringUtils.nullToEmpty(uri.getQueryParameter("product_url"));
                if (!StringUtils.isEmpty(productUrl))
                {
                    productUrl = URLDecoder.decode(productUrl, "utf-8");
                }

                showProductInfo(activity, itemId, productId, platform, productUrl, title);

            }
            catch (Exception e)
            {
                // A malformed escape, which URLDecoder rejects with IllegalArgumentException,
                // lands here, and no page opens.
                e.printStackTrace();
            }
        }
    }

    /** 显示商品详情页，并带有网页标题 **/
    public static void showItemDetailWithTitle(Activity activity, String itemId, String webtitle)
    {
        // Any Throwable from the SDK is swallowed, and the stack trace is printed only when debug
        // logging is on.
        try
        {
            TaeWebViewUiSettings taeWebViewUiSettings = new TaeWebViewUiSettings();
            taeWebViewUiSettings.title = webtitle;
            AlibabaSDK.getService(ItemService.class).showPage(activity, null, taeWebViewUiSettings, itemId);
        }
        catch (Throwable e)
        {
            if (DebugLog.isEnabled())
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the item through TradeService with an H5 detail view and the taoke pid. The
     * TradePayCallback carries itemId and productId so that a later success can be reported
     * against them.
     */
    private static void showTradeDetailPage(Activity activity, String itemId, String productId, String title)
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug("AliBaiChuanUtil", "aliShowProductInfo Trade service item id = " + itemId + ", productId = " + productId);
        }
        UiSettings uiSettings = new UiSettings();
        uiSettings.title	= StringUtils.nullToEmpty(title);
        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid	= "YOUR_TAOKE_PID";
        Map<String, String> exParams = new HashMap<>();
        exParams.put("itemDetailViewType","taobaoH5");
        ItemDetailPage page = new ItemDetailPage(itemId, exParams);
        //调出商详页面
        AlibabaSDK.getService(TradeService.class).show(page, taokeParams, activity, uiSettings, new TradePayCallback(activity, itemId, productId));
    }

    /**
     * The SDK route needs all five conditions. For example, itemId "12345" with platform "2"
     * qualifies, but itemId "abc" or platform "3" opens productUrl in ProductBuyActivity instead.
     */
    public static void showProductInfo(Activity activity, String itemId, String productId, String platform, String productUrl, String title)
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug("AliBaiChuanUtil", "aliShowProductInfo itemId=" + itemId + ", productId=" + productId + ", platform=" + platform + ", title=" + title + ", productUrl=" + productUrl);
        }
        try
        {
            // The isNumeric check protects showTaokeItemDetail, which turns the id into a long.
            if (AppConfig.isLoginEnabled() && BtApp.getBackupDomainManager().isBaichuanEnabled() && !StringUtils.isEmpty(itemId) && StringUtils.isNumeric(itemId) && ("1".equals(platform) || "2".equals(platform)))
            {
                if (isSupportedChannel(ChannelUtil.getChannel()))
                {
                    showTradeDetailPage(activity, itemId, productId, title);
                }
                else
                {
                    showTaokeItemDetail(activity, itemId, productId, title);
                }
            }
            else
            {
                // 打开内部淘宝H5
                ProductBuyActivity.start(activity, productUrl, title);
            }
        }
        catch (Throwable e)
        {
            // 打开内部淘宝H5
            ProductBuyActivity.start(activity, productUrl, title);
            // The error is reported after the fallback page has started, so the user still gets a
            // page.
            PageTracker.reportError(activity, e);
            if (DebugLog.isEnabled())
            {
                e.printStackTrace();
            }
        }
        finally
        {
            // This sits in finally, so it runs on the SDK route, the web route and the exception
            // fallback alike.
            reportPaymentStatus(productId);
        }
    }

    // 按渠道选择打开商品详情的方式
    private static boolean isSupportedChannel(String statsKey)
    {
        // Eight channel keys choose TradeService, and every other key, null included, chooses
        // ItemService's taoke detail. The literal is on the left of each equals call, so a null
        // channel cannot throw.
        return "bantang".equals(statsKey) || "oppo".equals(statsKey) || "wandoujia".equals(statsKey)
                || "ppzhushuo".equals(statsKey) || "meizu".equals(statsKey) || "yingyongbao".equals(statsKey)
                || "_360".equals(statsKey) || "huawei".equals(statsKey);
    }

    /**
     * The delayed redirect tasks call this after a payment succeeds. The dialog closes on back or
     * on a touch outside it.
     */
    static void showPromptDialog(Activity activity, int resId)
    {
        SplashDialog dialog = new SplashDialog(activity, resId);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static void showTaokeItemDetail(Activity activity, String itemId, String productId, String title)
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug("AliBaiChuanUtil", "aliShowProductInfo item service item id = " + itemId + ", productId = " + productId);
        }
        long numItemId = NumberUtil.parseLong(itemId, 0L);
        //标题栏
        TaeWebViewUiSettings taeWebViewUiSettings = new TaeWebViewUiSettings();
        taeWebViewUiSettings.title = StringUtils.nullToEmpty(title);
        //阿里妈妈PID
        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";
        // unionId is the four-character string "null", not a null reference.
        taokeParams.unionId = "null";
        //调出商详页面
        AlibabaSDK.getService(ItemService.class).showTaokeItemDetailByItemId(
                activity,
                new TaokeTradePayCallback(activity, itemId, productId),
                taeWebViewUiSettings,
                numItemId,
                1,
                new HashMap<String, String>(),
                taokeParams
        );
    }

    /**
     * Runs without waiting for a result, because StringResultHandler ignores both outcomes.
     * getUser() must return a user here, since its token is read directly. Paid and failed order
     * lists are sent as their toString text, or as "" when absent. The timestamp is whole seconds:
     * 1700000000123 ms becomes "1700000000".
     */
    static void reportTradeResult(TradeResult tradeResult, String itemId, String productId)
    {
        User user = BtApp.getUserManager().getUser();
        String paySuccessOrders = (tradeResult == null || tradeResult.paySuccessOrders == null) ? "" : tradeResult.paySuccessOrders.toString();
        String payFailedOrders = (tradeResult == null || tradeResult.payFailedOrders == null) ? "" : tradeResult.payFailedOrders.toString();
        RequestTask requestTask = new RequestTask(OrderApi.baichuanCallBack(user.getAccess_token(), productId, itemId, "1", String.valueOf(System.currentTimeMillis() / 1000), paySuccessOrders, "", payFailedOrders));
        requestTask.setCallback(new StringResultHandler(String.class));
        requestTask.execute();
    }

    // 交易状态为3时重新请求商品信息
    private static void reportPaymentStatus(String productId)
    {
        if (!StringUtils.isEmpty(productId))
        {
            String accessToken = BtApp.getUserManager().getUser().getAccess_token();
            // saveProduct returns a type code, and only 3 triggers a new productInfo request,
            // sized by the screen width from Dimens and sent without a callback.
            int type = BtApp.getImageRequestFactory().saveProduct(accessToken, productId);
            if (3 == type)
            {
                RequestTask requestTask = new RequestTask();
                requestTask.setParams(ProductApi.productInfo(accessToken, productId, String.valueOf(screenWidth), "1"));
                requestTask.execute();
            }
        }
    }
}
