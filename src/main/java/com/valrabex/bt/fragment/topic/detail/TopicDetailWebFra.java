/*
 * Shows a topic as a list whose header is a web view rendering the article HTML, and whose rows
 * come from a detail adapter holding comments and, in article mode, a share item. The adapter is
 * built in initViews and attached in initData, so initViews must run first. Like and want links
 * hit inside the page toggle likes through the product and news picture managers and may show a
 * bottom toast. Comment, like and picture events update the adapter, the like bar and in-page
 * animations, and most handlers return early when the detail is missing.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ResourceIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.topic.detail.TopicDetailAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterShareItem;
import com.valrabex.bt.dialog.LoginChecker;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.bt.manager.WebCookieManager;
import com.valrabex.bt.popup.AddToastView;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.topic.action.NewsPicListener;
import com.valrabex.bt.topic.action.NewsPicManager;
import com.valrabex.bt.topic.action.BatchDeleteParams;

import java.util.List;

public class TopicDetailWebFra extends TopicDetailImpleBaseFra
        implements AdapterDataObserver, TopicWebCallback, NewsPicListener
{
    /**
     * Created in initViews only when the detail exists; several handlers return early while it is
     * null.
     */
    private TopicDetailAdapter adapter;
    /**
     * Bottom like bar, created only in article mode, so it stays null otherwise.
     */
    private TopicDetailHeaderBar likeView;
    /**
     * Web header holding the article HTML, created by setupWebView during initData.
     */
    private TopicDetailWebView webView;
    /**
     * Bottom toast shown after a like or want link is toggled off; both URL hit handlers return
     * early while it is null.
     */
    private AddToastView bottomBar;
    /**
     * Told about page and layout readiness; it may stay null, and then nothing is sent.
     */
    private TopicLikeListener likeListener;


    /**
     * Builds the web header with scrolling enabled only outside article mode, loads the HTML, and
     * gives it full screen height; resetHeight in the web view can later switch it to wrap
     * content.
     */
    private void setupWebView(TopicDetail detail)
    {
        webView = new TopicDetailWebView(getActivity(), !isArticleMode());
        webView.setListener(this);
        webView.loadHtml(detail.getArticle_content());

        // 背景
        webView.getContentView().setBackgroundResource(ThemeHelper.resolveAttrResourceId(
                getActivity().getTheme(), AttrIds.detailBackground));

        // 初始高度为屏幕高度
        webView.getContentView().setLayoutParams(new AbsListView.LayoutParams(LayoutParamsUtil.MATCH_PARENT, screenHeight));

        // Headers go in order: a spacer, then the web content, so adapter rows follow the page.
        // Article mode also adds a bottom spacer.
        XListView view = getListView();
        view.setFooterHidden(true);
        view.addHeaderView(ViewUtil.createSpacer(getActivity(), getResources().getDimensionPixelSize(ResourceIds.articleSpacer)));
        view.addHeaderView(webView.getContentView());
        if (isArticleMode())
        {
            view.addFooterView(ViewUtil.createSpacer(getActivity(), getResources().getDimensionPixelSize(ResourceIds.articleSpacer)));
        }

        // The adapter comes from initViews, so that method must already have run.
        view.setAdapter(adapter);
    }

    /**
     * Pins the like bar to the bottom of the decor view, showing the current user's avatar and the
     * topic's like state; the like button is hidden when the topic says not to show it.
     */
    private void setupLikeBar(TopicDetail topic)
    {
        likeView = new TopicDetailHeaderBar(getActivity());
        likeView.setCoverUrl(BtApp.getUserManager().getUser().getAvatar());
        likeView.setLikeSelected(topic.islike());
        if (!topic.is_show_like())
        {
            likeView.hideLikeButton();
        }
        // Bar clicks go to WebToolbarClickListener, which picks stat tags by original article
        // status.
        likeView.setClickListener(new WebToolbarClickListener(this));
        getDecorView().addView(
                likeView.getContentView(),
                LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * 添加底部文字提示
     */
    private void unregisterReceivers()
    {
        // Adds the bottom toast view, centred horizontally at the bottom of the decor view; the
        // like and want link handlers need it to exist.
        bottomBar = new AddToastView(getActivity());
        FrameLayout.LayoutParams params = LayoutParamsUtil.frameMatchWrap();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDecorView().addView(bottomBar.getContentView(), params);
    }

    /**
     * 是否文章模式
     */
    private boolean isArticleMode()
    {
        // True only with a detail that is news, or is a web view type that is not editable; &&
        // binds tighter than ||, so isEditable matters only in the web view case.
        return hasDetail() && (getTopicDetail().isNews() //资讯文章
                || getTopicDetail().isWebViewType() && !getTopicDetail().isEditable());
    }

    /**
     * Package visible so WebToolbarClickListener can choose its stat tags.
     */
    final boolean isOriginalArticle()
    {
        return hasDetail() && getTopicDetail().isOriginalTopicArticle();
    }

    @Override
    protected void initData()
    {
        // Skipped entirely when the detail is missing, which leaves webView, likeView and
        // bottomBar null.
        if (!isDetailMissing())
        {
            // 背景
            getDecorView().setBackgroundColor(ThemeHelper.resolveAttrData(
                    getActivity().getTheme(), AttrIds.detailBackground));
            setupWebView(getTopicDetail());
            if (isArticleMode())
            {
                setupLikeBar(getTopicDetail());
            }
            unregisterReceivers();
        }
    }

    @Override
    protected void initViews()
    {
        if (!isDetailMissing())
        {
            // The adapter is built from the author id and the theme manager instance.
            adapter = new TopicDetailAdapter(getTopicDetail().getAuthorId(), ThemeManager.getInstance().initIfNeeded());
            adapter.setOnItemClickListener(this);
            if (isArticleMode())
            {
                // The share item marks where comments begin; scrollToComments looks up its index.
                adapter.addItem(new TopicDetailAdapterShareItem());
            }
        }
    }

    @Override
    protected void initListeners()
    {
    }

    /**
     * 设置监听器
     */
    public void setListener(TopicLikeListener listener)
    {
        this.likeListener = listener;
    }

    @Override
    public void onPageReady()
    {
        // A ready page is reported to the like listener as onLikeAdded, and only when a detail
        // exists.
        if (isDetailMissing())
        {
            return;
        }

        if (likeListener != null)
        {
            likeListener.onLikeAdded();
        }
    }

    @Override
    public void onLayoutReady()
    {
        if (isDetailMissing())
        {
            return;
        }
        // Layout readiness is reported as onLikeRemoved under the same conditions.
        if (likeListener != null)
        {
            likeListener.onLikeRemoved();
        }
    }

    @Override
    public void onItemClick(int position, View view)
    {
        if (isDetailMissing() || adapter == null)
        {
            return;
        }

        // Comment rows open the comment menu, and the share row runs the bottom bar share handling
        // with a stat tag only for original articles; any other item does nothing.
        Object item = adapter.getItem(position);
        if (item instanceof Comment)
        {
            TopicDetailActionHelper.showCommentMenu(getActivity(), view, getTopicDetail(), (Comment) item);
        }

        else if (item instanceof TopicDetailAdapterShareItem)
        {
            String statTag = isOriginalArticle() ? "CLICK_TOPIC_DETAIL_TOOLBAR_SHARE" : "";
            TopicDetailActionHelper.handleBottomBarClick(
                    getActivity(), view, getTopicDetail(), getShareText(), (LoginChecker) null, statTag);
        }
    }

    @Override
    public void onLikeChanged(LikeItem productLike)
    {
        if (isDetailMissing() || isFinishing() || productLike == null || webView == null)
        {
            return;
        }
        // Replays the changed product's like state inside the page, keyed by its id.
        webView.playProductLikeAnimation(productLike.getId(), productLike.islike());
    }

    @Override
    public void onCommentPublished(Comment comment)
    {
        // Ignored after the screen starts finishing, or without a detail or adapter; only comments
        // whose target id equals this topic's id are added or replaced.
        if (isDetailMissing() || isFinishing() || comment == null || adapter == null)
        {
            return;
        }
        // 添加留言
        if (comment.getLocalTargetId().equals(getTopicDetail().getId()))
        {
            adapter.addOrReplaceComment(comment);
        }
    }

    @Override
    public void onCommentDeleted(Comment comment)
    {
        // Same guards as publishing; a comment for another topic is left in place.
        if (isDetailMissing() || isFinishing() || comment == null || adapter == null)
        {
            return;
        }
        // 删除评论
        if (comment.getLocalTargetId().equals(getTopicDetail().getId()))
        {
            adapter.removeComment(comment);
        }
    }

    @Override
    public void onTopicLiked(TopicDetail topicDetail)
    {
        // The base handler runs first, even when this screen then returns early.
        super.onTopicLiked(topicDetail);
        if (isDetailMissing() || isFinishing() || topicDetail == null || likeView == null)
        {
            return;
        }

        // Only a like on this same topic changes the bar's selected state.
        if (topicDetail.getId().equals(getTopicDetail().getId()))
        {
            likeView.setLikeSelected(topicDetail.islike());
        }
    }

    @Override
    protected void onCommentsLoaded(List<Comment> comments)
    {
        // Dropped when the screen is finishing or no adapter exists; otherwise the list is
        // refreshed right after the comments are added.
        if (isDetailMissing() || isFinishing() || adapter == null)
        {
            return;
        }
        adapter.addData(comments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPicLiked(TopicNewsPic imageData)
    {
        if (isDetailMissing() || isFinishing() || imageData == null || webView == null)
        {
            return;
        }
        // Plays the want animation in the page for the liked picture, keyed by its id.
        webView.playWantedAnimation(imageData.getId(), imageData.islike());
    }

    @Override
    public void onPicsDeleted(BatchDeleteParams params)
    {
    }

    @Override
    protected void onUserInfoChanged()
    {
        // Only the like bar shows the avatar, so this matters only in article mode.
        if (!isDetailMissing() && likeView != null)
        {
            likeView.setCoverUrl(BtApp.getUserManager().getUser().getAvatar());
        }
    }

    @Override
    public void onLikeUrlHit(String productId, String status, String pic)
    {
        // A like link first needs a login, then a network; after that it needs a product id that
        // is non-empty and is not the text "null", plus a status, or else a failure toast is
        // shown.
        if (isDetailMissing() || isFinishing() || bottomBar == null)
        {
            return;
        }
        if (!LoginUtils.isLoggedIn())
        {
            Login.start(getActivity());
        }

        else if (DeviceUtil.isNetworkUnavailable())
        {
            showToast(StringRes.networkUnavailable);
        }

        else if (!StringUtils.isEmpty(productId)
                && !"null".equals(productId)
                && !StringUtils.isEmpty(status))
        {
            // Status "1" gives isLike true and no toast; any other non-empty status, such as "0",
            // gives false, and the bottom toast then shows the picture.
            boolean isLike = "1".equals(status);
            TopicLikeItem likeItem = new TopicLikeItem(this, productId, isLike);
            ProductActionManager.getInstance().toggleLike(likeItem);
            if (!isLike)
            {
                bottomBar.show(pic, "我的喜欢");
            }
        }

        else
        {
            showToast("操作失败");
        }
    }

    @Override
    public void onShareClick()
    {
        // Opens the share dialog with the share text and the article share stat tag; does nothing
        // without a detail.
        if (hasDetail())
        {
            TopicDetailActionHelper.showShareDialog(getActivity(), getTopicDetail(),
                    getShareText(), null, "CLICK_ARTICLE_DETAIL_SHARE");
        }
    }

    @Override
    public void scrollToComments()
    {
        if (!isDetailMissing() && getListView() != null && adapter != null)
        {
            // Puts the share item at the top of the list, and so the comments below it. Header
            // views come before adapter rows, so their count is added: with two headers and share
            // index 0, the list selects position 2.
            int shareIndex = adapter.findShareItemIndex();
            if (shareIndex >= 0)
            {
                getListView().setSelectionFromTop(shareIndex + getListView().getHeaderViewsCount(), 0);
            }
        }
    }

    @Override
    public void onCommentUrlHit(String newsPicId, String status, String pic)
    {
        // Unlike the like link handler, this one checks neither finishing state nor network before
        // toggling.
        if (isDetailMissing() || bottomBar == null)
        {
            return;
        }
        if (!LoginUtils.isLoggedIn())
        {
            Login.start(getActivity());
        }

        else if (!StringUtils.isEmpty(newsPicId)
                && !"null".equals(newsPicId)
                && !StringUtils.isEmpty(status))
        {
            // Builds a news picture holding only the id and the requested like state for the news
            // picture manager to toggle; the toast shows only when isLike is false.
            boolean isLike = "1".equals(status);
            TopicNewsPic likeItem = new TopicNewsPic();
            likeItem.setId(newsPicId);
            likeItem.setIslike(isLike);
            NewsPicManager.getInstance().toggleLike(likeItem);

            if (!isLike)
            {
                bottomBar.show(pic, "想要的同款");
            }
        }

        else
        {
            showToast("操作失败");
        }
    }

    @Override
    public void onProductLinked(NewsProduct product)
    {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Registers for news picture events only for news details, matching the removal in
        // onDestroy; comments load only in article mode.
        super.onActivityCreated(savedInstanceState);
        if (hasDetail())
        {
            if (getTopicDetail().isNews())
            {
                NewsPicManager.getInstance().addListener(this);
            }
            if (isArticleMode())
            {
                loadComments();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // With a detail present, releases the web view, drops the news picture listener registered
        // in onActivityCreated, and releases the cookie manager.
        super.onDestroy();
        if (hasDetail())
        {
            webView.onDestroy();
            if (getTopicDetail().isNews())
            {
                NewsPicManager.getInstance().removeListener(this);
            }
            WebCookieManager.release();
        }
    }

}
