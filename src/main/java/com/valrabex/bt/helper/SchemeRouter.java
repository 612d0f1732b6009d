/*
 * Turns navigation requests into activity launches and returns having done nothing when it does
 * not recognise the request. routeActivity picks a target by a launch-type name plus a value and
 * title. handleScheme picks a target by the leading characters of a URI string and returns whether
 * it recognised it. In both methods the first matching branch wins, so the order of the checks
 * decides the target. The small is… predicates let callers test a URI for share, like-click and
 * news-picture prefixes without launching anything.
 */
package com.valrabex.bt.helper;

import android.app.Activity;
import android.net.Uri;

import com.rentalor.util.DebugLog;
import com.rentalor.util.IntentUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.community.KolListAct;
import com.valrabex.bt.activity.community.group.GroupDetailAct;
import com.valrabex.bt.activity.community.group.GroupListForIdsAct;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.community.post.PostListForElementAct;
import com.valrabex.bt.activity.community.post.PostTagListAct;
import com.valrabex.bt.activity.community.subject.SubjectDetailAct;
import com.valrabex.bt.activity.message.NoticeMsgCenterAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.personal.PersonalSignInAct;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductListAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicListForIdsAct;
import com.valrabex.bt.activity.topic.TopicNewsPicAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.common.ActivityLaunchSchemeType;
import com.valrabex.bt.bean.common.ActivityLaunchType;

import java.net.URLDecoder;

public class SchemeRouter implements ActivityLaunchSchemeType, ActivityLaunchType
{
    /**
     * value is passed on as an id list, id, URL or type, depending on the target. title is passed
     * only to list and browser targets. productType matters only for product_detail. An unknown or
     * null launchType launches nothing and gives the caller no signal.
     */
    public static void routeActivity(Activity activity, String launchType, String value, String title, String productType)
    {

        // A null activity makes the whole call a no-op.
        if (activity != null)
        {
            // Most type names are compared ignoring case, so "WEBVIEW" matches too. Three names,
            // webview, appview_share and scheme_url, all open the same browser screen.
            if ("webview".equalsIgnoreCase(launchType))
            {
                BrowserActivity.startActivity(activity, value, title);
            }
            else if ("topic_list".equalsIgnoreCase(launchType))
            {
                TopicListForIdsAct.startWithIds(activity, value, title);

            }
            else if ("topic_detail".equalsIgnoreCase(launchType))
            {
                TopicDetailAct.startWithTopicId(activity, value);
            }
            else if ("product_list".equalsIgnoreCase(launchType))
            {
                ProductListAct.startWithIds(activity, value, title);
            }
            else if ("product_detail".equals(launchType))
            {
                // This branch compares with equals, so only the lower-case "product_detail"
                // reaches it. Product type "6" opens the brand product screen instead of the
                // standard product screen.
                if ("6".equals(productType))
                {
                    BrandProductDetailAct.start(activity, value);
                }
                else
                {
                    ProductInfoAct.start(activity, value);
                }
            }
            else if ("brand_product_detail".equalsIgnoreCase(launchType))
            {
                BrandProductDetailAct.start(activity, value);
            }
            else if ("post_detail".equalsIgnoreCase(launchType))
            {
                PostDetailAct.start(activity, value);
            }
            else if ("subject_detail".equalsIgnoreCase(launchType))
            {
                SubjectDetailAct.launch(activity, value);
            }
            else if ("users_detail".equalsIgnoreCase(launchType))
            {
                PersonalAct.start(activity, value);
            }
            else if ("notice_list".equalsIgnoreCase(launchType))
            {
                NoticeMsgCenterAct.startWithType(activity, value);
            }
            else if ("signin".equalsIgnoreCase(launchType))
            {
                PersonalSignInAct.launch(activity);
            }
            else if ("appview_share".equalsIgnoreCase(launchType))
            {
                BrowserActivity.startActivity(activity, value, title);
            }
            else if ("scheme_url".equalsIgnoreCase(launchType))
            {
                BrowserActivity.startActivity(activity, value, title);
            }
            else if ("search".equalsIgnoreCase(launchType))
            {
                SearchMainAct.start(activity);
            }
            else if ("post_list_element".equalsIgnoreCase(launchType))
            {
                PostListForElementAct.start(activity, value, title);
            }
            else if ("post_list_tag".equalsIgnoreCase(launchType))
            {
                PostTagListAct.start(activity, value, title);
            }
            else if ("post_group_list".equalsIgnoreCase(launchType))
            {
                GroupListForIdsAct.start(activity, value, title);
            }
            else if ("post_group_detail".equalsIgnoreCase(launchType))
            {
                GroupDetailAct.start(activity, value);
            }
            else if ("kol_list".equalsIgnoreCase(launchType))
            {
                KolListAct.startWithIds(activity, value, title);
            }
            else if ("topic_news_detail".equalsIgnoreCase(launchType))
            {
                // Goes to the same topic detail screen as topic_detail.
                TopicDetailAct.startWithTopicId(activity, value);
            }
        }
    }

    public static boolean handleScheme(Activity activity, String scheme)
    {
        boolean result = false;
        if (!StringUtils.isEmpty(scheme))
        {
            // tel: is tested first, so a tel: string ending in .apk dials rather than downloads.
            if (scheme.startsWith("tel:"))
            {
                IntentUtil.callPhone(Uri.parse(scheme));
                result = true;
            }
            else if (scheme.endsWith(".apk"))
            {
                IntentUtil.openUrl(scheme, true);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/login"))
            {
                // A user who is already logged in gets true with no screen opened.
                if (!BtApp.getUserManager().getUser().isLogin())// 未登录
                {
                    Login.start(activity);
                }
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/topic/list"))
            {
                TopicListForIdsAct.startWithUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/topic_web/detail")
                    || scheme.startsWith("bantang://com.valrabex.BanTang/topic/detail")
                    || scheme.startsWith("bantang://com.valrabex.BanTang/topic_news/detail"))
            {
                TopicDetailAct.startFromUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/product/list"))
            {
                ProductListAct.start(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/product/detail"))
            {
                // The product type decides which of the two product screens opens; see
                // openProductDetail.
                openProductDetail(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/brand_product/detail"))
            {
                BrandProductDetailAct.startByUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/mall/product/detail"))
            {
                AliTradeUtil.showProductFromUrl(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/detail"))
            {
                PostDetailAct.startFromUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/subject/detail"))
            {
                SubjectDetailAct.launch(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/users/detail"))
            {
                PersonalAct.startWithUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/notice/list"))
            {
                NoticeMsgCenterAct.startWithUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/signin"))
            {
                PersonalSignInAct.launch(activity);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/index") || scheme.startsWith("bantang://com.valrabex.BanTang/share"))
            {
                // Index and share URIs are consumed here, returning true without any launch;
                // isShareScheme lets callers detect the share prefix separately.
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/search?keyword"))
            {
                // The prefix includes "?keyword", so a bare search URI without that query falls
                // through and returns false.
                SearchMainAct.startWithUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/list/element"))
            {
                PostListForElementAct.startWithUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/list/tag"))
            {
                PostTagListAct.startWithUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/group/list"))
            {
                GroupListForIdsAct.startByUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/post/group/detail"))
            {
                GroupDetailAct.startByUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/kol/list"))
            {
                KolListAct.startWithUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/article/publish"))
            {
                ArticlePublishAct.start(activity);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/news_pic/detail"))
            {
                TopicNewsPicAct.startWithUri(activity, scheme);
                result = true;
            }
            else if (scheme.startsWith("bantang://com.valrabex.BanTang/openWebview"))
            {
                // Reports true even when the inner parse fails and nothing opens.
                openWebview(activity, scheme);
                result = true;
            }
        }
        return result;
    }

    /**
     * Null or empty gives false; otherwise it is a prefix test on the share path.
     */
    public static boolean isShareScheme(String scheme)
    {
        return StringUtils.isEmpty(scheme) ? false : scheme.startsWith("bantang://com.valrabex.BanTang/share");
    }

    /**
     * Reads the product_type query parameter from the URI. "6" goes to the brand product screen
     * and any other value, or none, goes to the product info screen.
     */
    private static void openProductDetail(Activity activity, String scheme)
    {
        try
        {
            String productType = Uri.parse(scheme).getQueryParameter("product_type");
            if ("6".equals(productType))
            {
                BrandProductDetailAct.startByUri(activity, scheme);
            }
            else
            {
                ProductInfoAct.startWithUri(activity, scheme);
            }
        }
        catch (Exception e)
        {
            // Failures are swallowed; the stack trace is printed only when debug logging is on.
            if(DebugLog.isEnabled())e.printStackTrace();
        }
    }

    /**
     * Prefix test only; null or empty gives false, and nothing is launched.
     */
    public static boolean isBrandProductLikeClick(String uri)
    {
        return StringUtils.isEmpty(uri) ? false : uri.startsWith("bantang://com.valrabex.BanTang/brand_product/like/click");
    }

    /**
     * Opens the page named by the "url" query parameter with an empty title, passing the "type"
     * parameter through. Any exception is caught and printed only under debug logging.
     */
    private static void openWebview(Activity activity, String url)
    {
        try
        {
            Uri parse = Uri.parse(url);
            // getQueryParameter already decodes once and URLDecoder decodes again, so a
            // double-encoded value works: "a%2520b" becomes "a%20b", then "a b".
            BrowserActivity.startActivity(activity, URLDecoder.decode(parse.getQueryParameter("url"),"utf-8"), "", parse.getQueryParameter("type"));
        }
        catch (Exception e)
        {
            if(DebugLog.isEnabled())e.printStackTrace();
        }
    }

    /**
     * Null or empty gives false; otherwise a prefix test on the news-picture like-click path.
     */
    public static boolean isNewsPicLikeClick(String uri)
    {
        return StringUtils.isEmpty(uri) ? false : uri.startsWith("bantang://com.valrabex.BanTang/news_pic/like/click");
    }

    /**
     * Uses the same prefix that handleScheme sends to the news-picture screen, so callers can
     * check before routing.
     */
    public static boolean isNewsPicDetail(String uri)
    {
        return StringUtils.isEmpty(uri) ? false : uri.startsWith("bantang://com.valrabex.BanTang/news_pic/detail");
    }
}
