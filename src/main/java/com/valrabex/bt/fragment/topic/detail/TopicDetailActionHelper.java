/*
 * Static helpers that turn taps on a topic detail screen into actions: comment editing or login,
 * like toggling with a splash animation, comment menus and sharing. Every share entry point builds
 * a fresh ShareDialog through createDetailDialog, then either shows it or triggers one share
 * target directly. handleBottomBarClick routes by view id to a share helper and falls back to
 * handleDetailClick, which in turn calls toggleLike for like and collect buttons. Login state is
 * read from the app's user manager on each call, and the class keeps no state of its own.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicCommentEditAct;
import com.valrabex.bt.adapter.comment.menu.CommentClickHelper;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.dialog.LoginChecker;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.dialog.SplashDialog;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.topic.action.TopicActionManager;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.lib.stat.PageTracker;

public class TopicDetailActionHelper
{
    /**
     * The splash can be closed with back or by tapping outside it.
     */
    private static void showDialog(final Activity activity, int drawableId)
    {
        SplashDialog splashDialog = new SplashDialog(activity, drawableId);
        splashDialog.setCancelable(true);
        splashDialog.setCanceledOnTouchOutside(true);
        splashDialog.show();
    }

    public static void showCommentMenu(final Activity activity, View view, final TopicDetail topicDetail, final Comment comment)
    {
        // Any null argument turns the menu request into a no-op.
        if (activity == null || view == null || topicDetail == null || comment == null)
        {
            return;
        }

        // The reply, delete and report choices in the menu go to a CommentMenuCallback bound to
        // these objects.
        CommentClickHelper.handleClick(activity, view, comment, new CommentMenuCallback(activity, topicDetail, comment));
    }

    /**
     * Detail区域点击
     */
    public static void handleDetailClick(Activity activity, View view, TopicDetail topicDetail, String from, String commentUmsKey, String likeUmsKey)
    {
        // Only topicDetail is checked here; view and activity are used without null checks.
        if (topicDetail == null)
        {
            return;
        }

        // The comment and comment-count buttons share one path: logged-in users get the comment
        // editor and others get the login screen. In both cases the comment event is logged when a
        // key is given.
        if (view.getId() == ViewIds.commentButton || view.getId() == ViewIds.commentCountButton)
        {
            if (BtApp.getUserManager().getUser().isLogin())
            {
                TopicCommentEditAct.start(activity, topicDetail.getId(), topicDetail.isWebViewType());
            } else
            {
                Login.start(activity);
            }

            if (!StringUtils.isEmpty(commentUmsKey))
            {
                PageTracker.onEvent(activity, commentUmsKey);
            }

        } else if (view.getId() == ViewIds.likeButton || view.getId() == ViewIds.collectButton)
        {
            // The like state is captured before the toggle, so the event fires only when a
            // not-liked topic becomes liked. For example, islike false and toggleLike true logs
            // likeUmsKey, while unliking logs nothing.
            boolean islike = topicDetail.islike();

            if (toggleLike(activity, topicDetail, from) && !islike && !StringUtils.isEmpty(likeUmsKey))
            {
                PageTracker.onEvent(activity, likeUmsKey);
            }
        }
    }

    public static void showShareDialog(Activity activity, TopicDetail topicDetail, String from, LoginChecker loginChecker, String logEvent)
    {
        ShareDialog dialog = createDetailDialog(activity, topicDetail, from, loginChecker, logEvent);
        // The dialog is shown only if it was created, which needs a non-null activity and topic.
        if (dialog != null && !dialog.isShowing())
        {
            dialog.show();
        }
    }

    public static void showDetailDialog(Activity activity, TopicDetail topicDetail, String from, String logEvent)
    {
        ShareDialog dialog = createDetailDialog(activity, topicDetail, from, null, logEvent);
        if (dialog != null)
        {
            // The dialog is never shown; this shares straight to WeChat friends with no login
            // checker.
            dialog.shareToWechatFriends();
        }
    }

    public static void handleBottomBarClick(FragmentActivity activity, View view, TopicDetail topicDetail, String from, LoginChecker loginChecker, String logEvent)
    {
        // Each share button maps to one helper. Any other id, such as comment or like, falls
        // through to handleDetailClick with no tracking keys.
        if (view.getId() == ViewIds.shareMomentsButton)
        {
            showActionDialog(activity, topicDetail, from, loginChecker, logEvent);  // 分享WX
        } else if (view.getId() == ViewIds.shareFriendsButton)
        {
            showDetailDialog(activity, topicDetail, from, logEvent);
        } else if (view.getId() == ViewIds.shareWeiboButton)
        {
            showActionDialogSimple(activity, topicDetail, from, logEvent);  // 分享WB
        } else if (view.getId() == ViewIds.shareButton)
        {
            showShareDialog(activity, topicDetail, from, loginChecker, logEvent);
        } else
        {
            handleDetailClick(activity, view, topicDetail, from, null, null);
        }
    }

    public static boolean toggleLike(Activity activity, TopicDetail topicDetail, String from)
    {
        if (activity == null || topicDetail == null)
        {
            return false;
        }

        // Login is checked before the network. The like is toggled and true returned only when
        // both checks pass; the login and no-network paths return false.
        if (!BtApp.getUserManager().getUser().isLogin())
        {
            Login.start(activity);
        } else if (DeviceUtil.isNetworkUnavailable())
        {
            ToastUtil.show(StringRes.networkUnavailable);
        } else
        {
            TopicActionManager.getInstance().toggleLike(topicDetail, from);

            // islike is read after the toggle call, so the splash drawable, resolved from the
            // current theme, matches the state the manager left on the topic.
            if (topicDetail.islike())
            {
                int resId = ThemeHelper.resolveAttrResourceId(activity.getTheme(), AttrIds.likedSplashDrawable);
                showDialog(activity, resId);
            } else
            {
                int resId = ThemeHelper.resolveAttrResourceId(activity.getTheme(), AttrIds.unlikedSplashDrawable);
                showDialog(activity, resId);
            }
            return true;
        }
        return false;
    }

    public static void showActionDialog(Activity activity, TopicDetail topicDetail, String from, LoginChecker loginChecker, String logEvent)
    {
        ShareDialog shareDialog = createDetailDialog(activity, topicDetail, from, loginChecker, logEvent);
        if (shareDialog != null)
        {
            shareDialog.shareToWechatMoments();
        }
    }

    public static void showActionDialogSimple(Activity activity, TopicDetail topicDetail, String from, String logEvent)
    {
        ShareDialog shareDialog = createDetailDialog(activity, topicDetail, from, null, logEvent);
        if (shareDialog != null)
        {
            shareDialog.shareToWeibo();
        }
    }

    private static ShareDialog createDetailDialog(Activity activity, TopicDetail topic, String from, LoginChecker loginChecker, String logEvent)
    {
        if (activity == null || topic == null)
        {
            return null;
        }
        // Each call builds a new custom-type dialog whose click callback just dismisses it.
        ShareDialog shareDialog = ActionDialogs.createShareDialog(activity, ShareDialog.TYPE_CUSTOM, new DismissOnClickListener());
        shareDialog.setLoginChecker(loginChecker);
        shareDialog.setAppId("1");
        shareDialog.setAccessToken(topic.getId());
        shareDialog.setOpenId(from);
        shareDialog.setLogEvent(logEvent);
        // The shared content comes from the topic: its description, share URL, title and share
        // picture.
        shareDialog.setDescription(topic.getDesc());
        shareDialog.setUrl(topic.getShare_url());
        shareDialog.setTitle(topic.getTitle());
        shareDialog.setImageUrl(topic.getShare_pic());
        return shareDialog;
    }
}
