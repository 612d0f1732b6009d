/*
 * Hosts a topic detail page. It gets the topic either from page info set in advance or through the
 * base fragment's cache and network load, and then picks a content fragment by topic type. Web and
 * news topics get TopicDetailWebFra, type "1" gets TopicDetailDcFra, and all others get
 * TopicDetailNormalFra. Each is placed in a FrameLayout created in onActivityCreated. The fragment
 * owns a header bar and a ScrimView overlay. It turns the content's scroll offsets into their
 * alpha, and the scrim's alpha chooses the back icon. Through TopicActionManager and
 * ArticleEditManager it keeps the header's like and comment counts in step, and a re-edit of this
 * article reloads the page.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.api.content.edit.TopicEditApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailPageInfo;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.h.article.ArticleEditListener;
import com.valrabex.bt.h.article.ArticleEditManager;
import com.valrabex.bt.topic.action.TopicActionManager;
import com.valrabex.bt.topic.action.TopicDetailListener;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.bt.popup.OnAlphaChangeListener;
import com.valrabex.bt.popup.ScrimView;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.http.CacheEntry;

public class TopicDetailLoaderFragment extends BtHttpFrameVFragment implements TopicLikeListener, TopicDetailScrollListener, ArticleEditListener, TopicDetailListener, OnAlphaChangeListener
{
    TopicDetailPageInfo pageInfo;
    private TopicDetailRefreshable listener;
    TopicDetailBottomBar2 headerView;
    TopicDetailActions contentFra;
    ScrimView bottomBar;
    private ImageView bgImage;
    private String traceId = "";
    /**
     * Set after a re-edit reload. While it is true, showContent no longer re-binds or fades the
     * header and no longer fades out the scrim.
     */
    private boolean reloaded;

    private FrameLayout createContentLayout()
    {
        FrameLayout contentLayout = new FrameLayout(getActivity());
        contentLayout.setId(ViewIds.topicDetailContent);
        return contentLayout;
    }

    private void loadTopicDetail()
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug(getLogTag(), getLogTag() + " loadTopicDetail init pageinfo = " + pageInfo + ", mContentFra=" + contentFra);
        }

        // Page info given before the fragment starts is shown at once. Otherwise the base refresh
        // loads the topic, and the result comes back through isValidData or showData.
        if (hasDetail())
        {
            // 缓存加载出来，或者启动的时候设置了pageinfo.
            showContent(pageInfo);
        } else
        {
            refresh();
        }
    }

    final boolean isDetailMissing()
    {
        // isDetailMissing and hasDetail are exact opposites, based on page info and its topic
        // detail.
        return pageInfo == null || pageInfo.getTopicDetail() == null;
    }

    private boolean hasDetail()
    {
        return pageInfo != null && pageInfo.getTopicDetail() != null;
    }

    @Override
    public void onRemoveDraft()
    {
    }

    @Override
    public void onPublish()
    {
    }

    @Override
    public void onReEditPublish(String articleId)
    {
        if (isFinishing() || isDetailMissing()) { return; }

        if (StringUtils.isEmpty((CharSequence) articleId)) { return; }

        // Reloads only when the re-edited article is the topic on this page.
        if (!articleId.equals(pageInfo.getTopicDetail().getId())) { return; }

        refresh();
        reloaded = true;
    }

    @Override
    public void onSaveDraft(ArticleEditDBer articleDraft)
    {
    }

    public static TopicDetailLoaderFragment newInstance(Context context, String topicId)
    {
        // Uses empty strings for the trace id and the related product id.
        return newInstance(context, topicId, "", "");
    }

    public static TopicDetailLoaderFragment newInstance(Context context, String topicId, String traceId, String relativeProductId)
    {
        Bundle args = new Bundle();
        // These argument keys are read back with getString2 in initViews and readCache.
        args.putString("topicId", topicId);
        args.putString("traceId", traceId);
        args.putString("relativeProductId", relativeProductId);
        return (TopicDetailLoaderFragment) Fragment.instantiate(context, TopicDetailLoaderFragment.class.getName(), args);
    }

    /**
     * Expects headerView and bottomBar to exist already, because they are used without null
     * checks. They are created in initListeners.
     */
    private void showContent(TopicDetailPageInfo pageInfo2)
    {
        if (pageInfo2 == null || pageInfo2.getTopicDetail() == null) { return; }

        TopicDetail topic = pageInfo2.getTopicDetail();
        if (!reloaded)
        {
            headerView.bind(topic);
            headerView.fadeIn();
        }
        // Listeners are bound again on every call, including reloads, so they always carry the
        // current topic id.
        bindHeaderListeners(headerView, topic);

        if (topic.isWebViewType() || topic.isNews())
        {
            // The web/news content gets the like listener instead of the scroll listener, and the
            // scrim is not faded out for it.
            showEmptyView();
            TopicDetailWebFra fragment = new TopicDetailWebFra();
            // The traceId from the arguments is handed to the content fragment as its share text.
            fragment.setShareText(traceId);
            fragment.setPageInfo(pageInfo2);
            fragment.setListener((TopicLikeListener) this);
            replaceFragment(ViewIds.topicDetailContent, fragment);
            contentFra = fragment;
        } else if ("1".equals(topic.getType()))
        {
            TopicDetailDcFra fragment = new TopicDetailDcFra();
            fragment.setShareText(traceId);
            fragment.setScrollListener(this);
            fragment.setPageInfo(pageInfo2);
            replaceFragment(ViewIds.topicDetailContent, fragment);
            contentFra = fragment;

            if(!reloaded){
                bottomBar.fadeOut();
            }
        } else
        {
            TopicDetailNormalFra fragment = new TopicDetailNormalFra();
            fragment.setShareText(traceId);
            fragment.setScrollListener(this);
            fragment.setPageInfo(pageInfo2);
            replaceFragment(ViewIds.topicDetailContent, fragment);
            contentFra = fragment;

            if(!reloaded){
                bottomBar.fadeOut();
            }
        }
    }

    /**
     * Sends a user who is not logged in to the login screen instead of showing the delete options.
     */
    final void showDeleteDialog(final String topicId)
    {
        if (!LoginUtils.isLoggedIn())
        {
            Login.start(getActivity());
            return;
        }
        String[] items = {"删除", "取消"};

        final OptionListDialog dialog = ActionDialogs.showOptionDialog(getActivity(), items);
        dialog.setListener(new ArticleDeleteDialogListener(this, topicId, dialog));
    }


    /**
     * 发送删除请求.
     */
    void deleteComment(String topicId)
    {
        // Uses request id 1. DeleteArticleCallback receives the Result and this fragment.
        request(1, TopicEditApi.deleteTopic(topicId), new DeleteArticleCallback(this, Result.class));
    }


    /**
     * Scrolls the content to the topic's comments, once the content is shown.
     */
    public void scrollToComments()
    {
        if (contentFra != null)
        {
            contentFra.scrollToComments();
        }
    }

    /**
     * The article is deleted on the server: its page closes.
     */
    void onArticleDeleted()
    {
        finishActivity();
    }

    @Override
    public void onOffsetChanged(int offset)
    {
        // The comment count only grows here. If the stored count is "12", an offset of 15 stores
        // "15", while 10 or 12 is ignored. An unparsable count is treated as 0.
        if (isDetailMissing() || headerView == null ||
                offset <= NumberUtil.parseInt(pageInfo.getTopicDetail().getComments(), 0))
        {
            return;
        }

        pageInfo.getTopicDetail().setComments(String.valueOf(offset));
        headerView.setCommentCount(offset);
    }

    private int lastAlpha;

    @Override
    public void onScrollChanged(int offset2, int h)
    {
        // Skips work while both the previous and the current offset are 0, or when the offset has
        // not changed. lastAlpha holds the last offset, not an alpha value.
        if (0 != lastAlpha || 0 != offset2)
        {
            if (lastAlpha != offset2)
            {
                // offset2 is negative when the content scrolls up. With offset2 = -297 and h =
                // 594, the result is 0.5 * 255 = 127.5, truncated to 127. Offsets beyond -h give
                // values above 255, and these are passed on unchanged.
                int alpha = (int) (((float) -offset2 / h) * 255.f);

                if (bottomBar != null)
                {
                    bottomBar.setAlpha2(alpha);
                }

                if (headerView != null)
                {
                    headerView.onScrollChanged(alpha);
                }
                lastAlpha = offset2;
            }
        }
    }


    @Override
    protected void onError(int httpApiId, String errorMessage)
    {
        // For API id 80006 this shows the topic-load-error icon and tip. All other errors use the
        // base handling.
        if (httpApiId == 80006)
        {
            showLoadingState(DrawableIds.topicLoadErrorIcon, StringRes.topicLoadErrorTip);
        } else
        {
            super.onError(httpApiId, errorMessage);
        }
    }


    @Override
    public void onCommentPublished(Comment comment)
    {
        if (isDetailMissing() || headerView == null || comment == null
                || !pageInfo.getTopicDetail().getId().equals(comment.getLocalTargetId()))
        {
            return;
        }

        // A count that cannot be parsed reads as -1, and the update is skipped. A count of "7"
        // becomes "8".
        int count = NumberUtil.parseInt(pageInfo.getTopicDetail().getComments(), -1);
        if (count == -1)
        {
            return;
        }
        // 评论数加一.
        count++;
        pageInfo.getTopicDetail().setComments(String.valueOf(count));
        headerView.setCommentCount(count);
    }

    @Override
    public void onTopicRead(TopicDetail topic)
    {
    }


    public void setPageInfo(TopicDetailPageInfo pageInfo2)
    {
        pageInfo = pageInfo2;
    }

    public void setListener(TopicDetailRefreshable listener)
    {
        this.listener = listener;
    }

    public void bindHeaderListeners(TopicDetailBottomBar2 bar, TopicDetail topic)
    {
        if (bar == null || topic == null) { return; }

        String topicId = topic.getId();

        bar.setTypeClickListener(new ErrorRetryClickListener(TopicDetailLoaderFragment.this));
        bar.setLikeClickListener(new ReloadClickListener(TopicDetailLoaderFragment.this));
        bar.setCommentClickListener(new CommentCountClickListener(TopicDetailLoaderFragment.this));
        bar.setCollectClickListener(new ArticleEditClickListener(TopicDetailLoaderFragment.this, topicId));
        bar.setEditClickListener(new ActionClickListener(TopicDetailLoaderFragment.this, topicId));
    }

    @Override
    protected boolean isValidData(Object data)
    {
        // Validating the data also applies it: the content is shown, the topic is marked read and
        // the host is told to refresh. The result is always true.
        return applyDetail((TopicDetail) data);
    }

    @Override
    protected void initViews()
    {
        traceId = getString2("traceId");
    }

    @Override
    public void onCommentDeleted(Comment comment)
    {
        if (isDetailMissing() || headerView == null || comment == null
                || !pageInfo.getTopicDetail().getId().equals(comment.getLocalTargetId()))
        {
            return;
        }

        // Same guard as in onCommentPublished. A count of "0" becomes "-1", and from then on the
        // count reads as unparsable, so further increments and decrements are skipped.
        int count = NumberUtil.parseInt(pageInfo.getTopicDetail().getComments(), -1);
        if (count == -1)
        {
            return;
        }
        // 评论数减一.
        count--;
        pageInfo.getTopicDetail().setComments(String.valueOf(count));

        headerView.setCommentCount(count);
    }

    @Override
    public void onTopicLiked(TopicDetail topic)
    {
        if (isDetailMissing() || topic == null || headerView == null || bottomBar == null)
        {
            return;
        }

        if (!topic.getId().equals(pageInfo.getTopicDetail().getId())) { return; }

        pageInfo.getTopicDetail().setIslike(topic.islike());
        pageInfo.getTopicDetail().setLikes(topic.getLikes());

        // The current scrim alpha is passed along so the header draws the like state to match the
        // overlay.
        headerView.setLiked(topic.islike(), bottomBar.getAlpha());
    }

    @Override
    protected void showData(Object data)
    {
        showDetail((TopicDetail) data);
    }

    @Override
    protected CacheEntry readCache(Object... params)
    {
        String topicId = getString2("topicId");

        // The request carries the topic id, the trace id, whether the local database has this
        // topic as read, the related product id and the theme state. Its result is parsed as
        // TopicDetail.
        return new CacheEntry(TopicApi.topicNewInfo(topicId, traceId, BtApp.getDatabaseHelper().isRead(topicId),
                getString2("relativeProductId"), ThemeManager.getInstance().initIfNeeded()), TopicDetail.class);
    }

    @Override
    protected void initListeners()
    {
        bgImage = addBackButton();

        headerView = new TopicDetailBottomBar2(getActivity());
        getDecorView().addView(headerView.getContentView(), LayoutParamsUtil.linearParams(DensityUtil.dpToPx(120.0f), LayoutParamsUtil.MATCH_PARENT));

        // The scrim covers the decor view. Its alpha changes come back through onAlphaChanged.
        bottomBar = new ScrimView(getActivity(), getDecorView(), true);
        bottomBar.setListener(this);
    }

    protected void showDetail(TopicDetail data)
    {
        // Web and news topics are applied here and shown with the base no-argument showContent.
        // Other types go through the base showData, which in turn calls isValidData.
        boolean isOtherType = data.isWebViewType() || data.isNews();
        if (isOtherType)
        {
            if (applyDetail(data))
            {
                showContent();
            } else
            {
                showErrorView();
            }
        } else
        {
            super.showData(data);
        }
    }

    @Override
    protected void initData()
    {
    }

    protected boolean applyDetail(TopicDetail data)
    {
        // The topic is flagged as read locally before it is wrapped in new page info. The page
        // info set in advance is replaced.
        data.setLocalRead(true);

        pageInfo = new TopicDetailPageInfo();
        pageInfo.setTopicDetail(data);

        showContent(pageInfo);

        // 本地更新.
        TopicActionManager.getInstance().markRead(data);

        if (listener != null)
        {
            // Tells the host to refresh after every applied detail.
            listener.refresh();
        }
        return true;
    }

    @Override
    public void onAlphaChanged(int alpha)
    {
        if(bgImage != null){
            // The opaque back icon appears from alpha 128 upward, so 127 still shows the
            // transparent icon.
            if(alpha >127){
                bgImage.setImageResource(DrawableIds.backIconOpaque);
            }else{
                bgImage.setImageResource(DrawableIds.backIconTransparent);
            }
        }
    }

    @Override
    public void onLikeAdded()
    {
        if(!isFinishing()){
            // A like being added or removed hides the loading indicator unless the page is
            // finishing.
            hideLoading();
        }
    }

    @Override
    public void onLikeRemoved()
    {
        if(!isFinishing()){
            hideLoading();
        }
    }

    @Override
    public void onRemove()
    {
    }

    public TopicDetailPageInfo getPageInfo()
    {
        return pageInfo;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        FrameLayout contentLayout = createContentLayout();
        setContentLayout(contentLayout);
        // Registered here and removed in onDestroy, so like, comment and re-edit events reach this
        // page only while it exists.
        TopicActionManager.getInstance().addListener(this);
        ArticleEditManager.getInstance().addListener(this);

        loadTopicDetail();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        TopicActionManager.getInstance().removeListener(this);
        ArticleEditManager.getInstance().removeListener(this);
    }
}
