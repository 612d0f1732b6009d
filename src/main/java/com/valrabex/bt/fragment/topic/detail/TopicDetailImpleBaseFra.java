/*
 * Abstract base for the topic detail content fragments. The host must call setPageInfo before the
 * activity is created. onActivityCreated then takes the topic detail from that page info. Only if
 * the detail has an id does it build an XListView as the content and register a login broadcast
 * receiver plus topic and product action listeners. onDestroy unregisters them under the same
 * condition. Pull-to-refresh and load-more both request a page of comments when the network is up.
 * Scroll events are forwarded to a TopicDetailScrollListener supplied by the host, and most
 * callbacks are empty hooks for subclasses.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.Listview.XListViewListener;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailPageInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.h.folder.BatchMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductActionManager;
import com.valrabex.bt.h.folder.ProductMoveListener;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.topic.action.TopicActionManager;
import com.valrabex.bt.topic.action.TopicDetailListener;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.activity.JzydFragment;

import java.util.List;

/**
 * 详情数据基类
 *
 */
public abstract class TopicDetailImpleBaseFra extends JzydFragment implements AbsListView.OnScrollListener, AdapterDataObserver, XListViewListener, Dimens, TopicDetailActions, ProductMoveListener, TopicDetailListener
{
    private final int startPage = 1;
    /**
     * Number of comments asked for in each loadComments request.
     */
    private final int pageSize = 20;

    private XListView listView;
    private TopicDetail topicDetail; // 当前专题详情bean
    private TopicDetailPageInfo pageInfo;
    private boolean paused;
    /**
     * Never null: setShareText trims its input to an empty string, not null.
     */
    private String shareText = "";
    /**
     * Created with the fragment and tied to it. It is registered in onLayoutReady and unregistered
     * in unregisterReceivers.
     */
    private BroadcastReceiver loginReceiver = new TopicDetailRefreshReceiver(this);
    private TopicDetailScrollListener listener;

    /**
     * Page number sent with each comments request. It is package-visible, so classes in this
     * package can read and set it.
     */
    int pageNo;


    /**
     * Runs only when a detail with an id exists. It makes this fragment the list's scroll listener
     * and its refresh/load-more listener, and turns off over-scroll effects before installing the
     * list as the content.
     */
    private void onPageReady()
    {
        listView = new XListView(getActivity());
        listView.setId(ViewIds.topicDetailListView);
        FontManager.applyRegularFont(listView.getHeaderHintView());
        FontManager.applyRegularFont(listView.getHeaderTimeView());
        listView.setHintTextColor(0xffec5252);
        listView.setOnScrollListener(this);
        listView.setXListViewListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        setContentLayout(listView);
    }

    private void onLayoutReady()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bt.login");
        // Listens for the "com.valrabex.bt.login" action. TopicDetailRefreshReceiver receives this
        // fragment.
        registerReceiver2(loginReceiver, intentFilter);

        TopicActionManager.getInstance().addListener(this);
        ProductActionManager.getInstance().addListener(this);
    }

    private void unregisterReceivers()
    {
        unregisterReceiver2(loginReceiver);
        TopicActionManager.getInstance().removeListener(this);
        ProductActionManager.getInstance().removeListener(this);
    }

    /**
     * Does nothing until the host calls setScrollListener. Subclasses can call it on every scroll
     * without a null check.
     */
    protected void onScrollChanged(int mOffset, int height)
    {
        if(listener != null){
            listener.onScrollChanged(mOffset,height);
        }
    }

    protected void dispatchOffset(int offset)
    {
        if (listener != null) {
            listener.onOffsetChanged(offset);
        }
    }

    /**
     * Must run before hasDetail or isDetailMissing give a meaningful answer. Without page info the
     * detail becomes null.
     */
    protected void initTopicDetail()
    {
        if (pageInfo != null)
        {
            topicDetail = pageInfo.getTopicDetail();
        } else
        {
            topicDetail = null;
        }
    }

    protected XListView getListView()
    {
        return listView;
    }

    /**
     * 获取 topic 评论，加载更多.
     */
    protected void loadComments()
    {
        if (isDetailMissing()) { return; }
        // Uses request id 1. Parsed Comment results go to CommentListCallback, which holds this
        // fragment.
        request(1, TopicApi.topicComments(topicDetail.getId(), pageNo, pageSize), new CommentListCallback(this, Comment.class));
    }

    /**
     * Called when the user signs in or out (the login broadcast), for a page that shows the user.
     */
    protected void onUserInfoChanged()
    {
    }

    /**
     * 加载评论列表， 由子类实现，用于实现具体的数据展示
     *
     * @param dataList 评论列表
     */
    protected void onCommentsLoaded(List<Comment> dataList)
    {
    }

    @Override
    public void scrollToComments()
    {

    }

    @Override
    public void onCommentsRequested()
    {
        if (!hasDetail()) { return; }

        TopicDetailActionHelper.toggleLike(getActivity(), getTopicDetail(), shareText);

    }

    public void setShareText(String content)
    {
        this.shareText = StringUtils.trimToEmpty(content);
    }

    public String getShareText()
    {
        return shareText;
    }

    protected boolean hasDetail()
    {
        // hasDetail and isDetailMissing are exact opposites: a detail counts only if it exists and
        // its id is non-empty.
        return topicDetail != null && !StringUtils.isEmpty((CharSequence) topicDetail.getId());
    }

    protected boolean isDetailMissing()
    {
        return topicDetail == null || StringUtils.isEmpty((CharSequence) topicDetail.getId());
    }

    protected TopicDetail getTopicDetail()
    {
        return topicDetail;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The detail is read here, so page info set after this point is not picked up by the
        // checks in this class.
        initTopicDetail();
        if (hasDetail())
        {
            onPageReady();
            onLayoutReady();
        }
    }

    protected void onInitExtra()
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (hasDetail())
        {
            // Repeats the hasDetail check used at registration, so listeners are removed only when
            // onActivityCreated added them.
            unregisterReceivers();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    protected boolean isPaused()
    {
        return paused;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // paused is false from onStart to onStop and true afterwards. Subclasses use it to skip UI
        // updates while the page is not visible.
        paused = false;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        paused = true;
    }

    @Override
    public void onShareClick()
    {
        if (!hasDetail()) { return; }
        // Opens the share dialog with the stored share text, a null argument and an empty string.
        TopicDetailActionHelper.showShareDialog(getActivity(), getTopicDetail(), shareText, null, "");
    }

    @Override
    public boolean onLoadMore()
    {
        boolean result;
        // When offline, load-more just returns false. Unlike onRefresh, it shows no toast.
        if (DeviceUtil.isNetworkAvailable())
        {
            loadComments();
            result = true;
        } else
        {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onRefresh()
    {
        boolean result;
        if (DeviceUtil.isNetworkAvailable())
        {
            loadComments();
            result = true;
        } else
        {
            // Only the refresh path tells the user that the network is unavailable.
            showToast(StringRes.networkUnavailable);
            result = false;
        }
        return result;
    }

    public void onRefreshComplete()
    {
    }

    public void onLoadFinished(boolean success)
    {
    }

    @Override
    public void onBatchMove(BatchMoveRequest re)
    {
    }

    @Override
    public void onProductMove(ProductMoveRequest item)
    {
    }

    @Override
    public void onLikeChanged(LikeItem item)
    {
    }

    @Override
    public void onTopicRead(TopicDetail detail)
    {
    }

    @Override
    public void onTopicLiked(TopicDetail topic)
    {
        // Copies the like flag and like count into this page's detail. This happens only while the
        // page is alive and only for the topic with the same id.
        if (isDetailMissing() || isFinishing()) { return; }

        if (topic == null) { return; }
        if (!topic.getId().equals(getTopicDetail().getId())) { return; }

        getTopicDetail().setIslike(topic.islike());
        getTopicDetail().setLikes(topic.getLikes());
    }

    @Override
    public void onCommentPublished(Comment comment)
    {
    }

    @Override
    public void onCommentDeleted(Comment comment)
    {
    }

    public void setPageInfo(TopicDetailPageInfo pageInfo)
    {
        this.pageInfo = pageInfo;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    public void setScrollListener(TopicDetailScrollListener listener)
    {
        // The host sets this to receive scroll offsets and comment-count offsets.
        this.listener = listener;
    }
}
