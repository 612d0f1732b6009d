/*
 * Fragment that shows one topic: a cover image sits behind a list whose header is the topic info,
 * followed by the topic's products, a time row, a share row and then comments, with a like bar and
 * a tip bar pinned to the bottom of the decor view. initViews fills the adapter, and initData
 * builds the cover, the header, the like bar and the tip bar, then attaches that adapter. So the
 * adapter must already exist when setupHeader calls setAdapter. Later callbacks for comments,
 * likes, product moves and scrolling update the adapter and the bars. Each callback first checks
 * that a detail is present, the screen is not finishing and the views exist.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.OnWidgetClickListener;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.DialogUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ResourceIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.product.click.ProductClickHelper;
import com.valrabex.bt.adapter.topic.detail.TopicDetailAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterShareItem;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterTimeItem;
import com.valrabex.bt.dialog.LoadingDialog;
import com.valrabex.bt.dialog.LoginChecker;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.popup.AddToastView;
import com.valrabex.bt.theme.ThemeManager;

import java.util.List;

public class TopicDetailNormalFra extends TopicDetailImpleBaseFra implements AdapterDataObserver, LoginChecker
{

    private TopicDetailAdapter adapter;
    private TopicDetailCoverView headerView;
    private TopicDetailHeaderView infoHeaderView;
    private TopicDetailHeaderBar likeView;
    private AddToastView bottomBar;
    /**
     * Computed when the instance fields initialize, from whatever screenWidth holds then; a width
     * of 1080 gives 594 pixels, which is used both for the cover size and for the info header's
     * offset.
     */
    private int imageHeight = (int) (screenWidth * 0.55F);
    private LoadingDialog progressDialog;
    private TopicDetailBodyView sharePanel;
    /**
     * The product last tapped in the list, kept so onProductMove can match a move event to it;
     * cleared once its tip has been shown.
     */
    private Product selectedProduct;

    /**
     * 创建头部图片
     */
    private void setupHeaderImage(int imageHeight, String pic)
    {
        headerView = new TopicDetailCoverView(getActivity());
        headerView.setCoverSize(screenWidth, imageHeight);
        // Index childCount - 1 places the cover just below the topmost existing decor child, so
        // that child stays drawn above the cover; with no children the index is -1, which appends.
        getDecorView().addView(headerView.getContentView(), getDecorView().getChildCount() - 1,
                LayoutParamsUtil.frameParamsWithGravity(screenWidth, imageHeight, Gravity.CENTER_HORIZONTAL));
        headerView.setCoverImage(pic);
    }

    /**
     * 创建详情页头部
     */
    private void setupHeader(int imageHeight, TopicDetail topicBody)
    {
        // The header gets imageHeight so its content lines up below the cover that sits behind the
        // list.
        infoHeaderView = new TopicDetailHeaderView(getActivity(), imageHeight);
        infoHeaderView.bind(topicBody);
        // 事件
        infoHeaderView.setClickListener(new OnWidgetClickListener()
        {
            @Override
            public void onWidgetViewClick(View v)
            {
                onAvatarClick(v);
            }
        });

        XListView listView = getListView();
        // Load-more stays enabled while its footer is hidden and invisible; onLoadFinished stops
        // the loading state.
        listView.setPullLoadEnable(true);
        listView.setFooterHidden(true);

        ViewUtil.invisibleView(listView.getFooterView());

        // Header and footer views are added before setAdapter, which older ListView versions
        // require.
        listView.addHeaderView(infoHeaderView.getContentView());
        listView.addFooterView(
                ViewUtil.createSpacer(getActivity(), getActivity().getResources().getDimensionPixelSize(ResourceIds.detailSpacer)));

        // The adapter comes from initViews; if that has not run, null is set here.
        listView.setAdapter(adapter);
    }

    /**
     * 创建底部喜欢栏
     */
    private void setupLikeBar(TopicDetail topic)
    {
        likeView = new TopicDetailHeaderBar(getActivity());
        // Shows the current user's avatar; onUserInfoChanged refreshes it when user info changes.
        likeView.setCoverUrl(BtApp.getUserManager().getUser().getAvatar());
        likeView.setLikeSelected(topic.islike());
        if (!topic.is_show_like())
        {
            likeView.hideLikeButton();
        }
        likeView.setClickListener(new CommentCollectClickListener(this));
        getDecorView().addView(likeView.getContentView(), LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * 头像点击
     */
    void onAvatarClick(View v)
    {
        if (isDetailMissing())
        {
            return;
        }

        // Only the avatar views open the author's personal page, but every click that passes the
        // detail check is tracked.
        if (v.getId() == ViewIds.avatar || v.getId() == ViewIds.avatarInfo)
        {
            PersonalAct.start(getActivity(), getTopicDetail().getUserId());
        }

        trackEvent("CLICK_TOPIC_DETAIL_AVATAR");
    }

    /**
     * 显示分享图片面板
     */
    private void showSharePanel(TopicDetail detail)
    {
        // The panel is created once and kept; later calls only rebind it. onLayoutReady removes it
        // and clears the field, so the next call builds a new one.
        if (sharePanel == null)
        {
            sharePanel = new TopicDetailBodyView(getActivity());
            // Index 0 puts the panel beneath every other decor child, so it is not visible over
            // the page.
            getDecorView().addView(sharePanel.getContentView(), 0);
        }
        sharePanel.bind(detail, new DetailLoadCallback(this));
    }

    /**
     * 显示底部文字提示
     */
    private void onPageReady()
    {
        // Creates a new bar on each call; initData calls this once per setup.
        bottomBar = new AddToastView(getActivity());
        FrameLayout.LayoutParams params = LayoutParamsUtil.frameMatchWrap();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDecorView().addView(bottomBar.getContentView(), params);
    }

    @Override
    protected void initData()
    {
        if (!isDetailMissing())
        {
            setupHeaderImage(imageHeight, getTopicDetail().getPic());
            setupHeader(imageHeight, getTopicDetail());
            setupLikeBar(getTopicDetail());
            onPageReady();
        }
    }

    @Override
    protected void initViews()
    {
        if (!isDetailMissing())
        {
            adapter = new TopicDetailAdapter(getTopicDetail().getAuthorId(),
                    ThemeManager.getInstance().initIfNeeded());
            // Row order is products, then the time row, then the share row; comments from
            // onCommentsLoaded are added after these, so the share row marks where comments begin.
            adapter.addData(getTopicDetail().getProduct_list());
            adapter.addItem(new TopicDetailAdapterTimeItem(getTopicDetail().getDatestr(), getTopicDetail().getLikes()));
            adapter.addItem(new TopicDetailAdapterShareItem());
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected void initListeners()
    {
    }

    /**
     * 移除分享图片面板
     */
    final void onLayoutReady()
    {
        if (sharePanel != null)
        {
            // Pending image loads are cancelled before the view is detached so they do not
            // complete into a removed panel.
            sharePanel.cancelImageLoads();
            getDecorView().removeView(sharePanel.getContentView());
        }
        sharePanel = null;
    }

    /**
     * 显示加载对话框
     */
    final void unregisterReceivers()
    {
        // The dialog is reused while shown; hideProgress nulls it, so the next call builds a new
        // one with the same cancel settings and listener.
        if (progressDialog == null)
        {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setOnCancelListener(new DetailCancelListener(this));
        }
        DialogUtil.show(progressDialog);
    }

    final void hideProgress()
    {
        DialogUtil.dismiss(progressDialog);
        progressDialog = null;
    }

    @Override
    protected void onUserInfoChanged()
    {
        if (!isDetailMissing() && likeView != null)
        {
            likeView.setCoverUrl(BtApp.getUserManager().getUser().getAvatar());
        }
    }

    @Override
    protected void onCommentsLoaded(List<Comment> comments)
    {
        // Comments arriving after the screen is closing or before the adapter exists are dropped.
        if (isDetailMissing() || isFinishing() || adapter == null)
        {
            return;
        }
        adapter.addData(comments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinished(boolean isSuccess)
    {
        if (!isDetailMissing() && getListView() != null)
        {
            getListView().stopLoadMore();
        }
    }

    @Override
    public void onShareClick()
    {
        if (hasDetail())
        {
            TopicDetailActionHelper.showShareDialog(getActivity(), getTopicDetail(),
                    getShareText(), this, "CLICK_TOPIC_DETAIL_TITLE_SHARE_CHANNEL");
        }
    }

    @Override
    public void scrollToComments()
    {
        if (!isDetailMissing() && getListView() != null && adapter != null)
        {
            // A negative index means no share row, and the list is left where it is.
            int shareIndex = adapter.findShareItemIndex();
            if (shareIndex >= 0)
            {
                // Adapter indices exclude list headers, so the header count is added; with one
                // header, share index 5 becomes list position 6, scrolled flush to the top.
                getListView().setSelectionFromTop(shareIndex + getListView().getHeaderViewsCount(), 0);
            }
        }
    }

    @Override
    public boolean shareToMoments()
    {
        if (isDetailMissing())
        {
            return false;
        }

        // Returns true whenever a detail exists, even when offline and only a toast is shown;
        // false only when the detail is missing.
        if (DeviceUtil.isNetworkAvailable())
        {
            showSharePanel(getTopicDetail());
        }

        else
        {
            showToast(StringRes.networkUnavailable);
        }

        return true;
    }

    @Override
    public void onProductMove(ProductMoveRequest moveRequest)
    {
        // Without a remembered product there is nothing to match the move against, so the event is
        // ignored.
        if (isDetailMissing() || isFinishing() || selectedProduct == null)
        {
            return;
        }
        // 仅当Activity显示时才显示Tip
        if (!isPaused() && moveRequest != null && moveRequest.getFolder() != null && bottomBar != null
                && !moveRequest.isSelected() && selectedProduct.getId().equals(moveRequest.getProductId()))
        {
            // Shown only for an unselected move into a folder whose product id matches the last
            // tapped product; clearing selectedProduct keeps a later event from showing the tip
            // again.
            bottomBar.show(moveRequest.getProductPic(), moveRequest.getFolder().getTitle());
            selectedProduct = null;
        }
    }

    @Override
    public void onLikeChanged(LikeItem likeItem)
    {
        if (isDetailMissing() || isFinishing() || adapter == null)
        {
            return;
        }

        // Only the adapter's product rows change here; the like bar is handled in onTopicLiked.
        adapter.updateProductLike(likeItem);
    }

    @Override
    public void onItemClick(int position, View view)
    {
        if (isDetailMissing() || adapter == null)
        {
            return;
        }

        // The position indexes the adapter; product, share and comment rows each get their own
        // handling, and other rows such as the time row do nothing.
        Object item = adapter.getItem(position);
        if (item instanceof TopicDetailProduct)
        {
            ProductClickHelper.onProductClick(getActivity(), view, (Product) item, bottomBar);
            // Remembered after the click helper runs so a following move event can be matched in
            // onProductMove.
            selectedProduct = (Product) item;
        }

        else if (item instanceof TopicDetailAdapterShareItem)
        {
            String fullTag = "CLICK_TOPIC_DETAIL_ITEM_SHARE";
            TopicDetailActionHelper.handleBottomBarClick(
                    getActivity(), view, getTopicDetail(), getShareText(), this, fullTag);
        }

        else if (item instanceof Comment)
        {
            TopicDetailActionHelper.showCommentMenu(getActivity(), view, getTopicDetail(), (Comment) item);
        }
    }

    @Override
    public void onCommentPublished(Comment comment)
    {
        // The superclass handles the comment before any of this fragment's checks, so it runs even
        // when the guard returns.
        super.onCommentPublished(comment);
        if (isDetailMissing() || isFinishing() || comment == null || adapter == null)
        {
            return;
        }
        // 添加留言
        if (comment.getLocalTargetId().equals(getTopicDetail().getId()))
        {
            // Only comments whose local target is this topic are shown; comments published for
            // other topics are ignored.
            adapter.addOrReplaceComment(comment);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug(getLogTag(), "scroll, top = " + infoHeaderView.getContentView().getTop());
        }
        if (infoHeaderView == null || headerView == null)
        {
            return;
        }
        // Top of the info header within the list; it goes more negative as the list scrolls up and
        // drives both the cover's offset and onScrollChanged.
        int top = infoHeaderView.getContentView().getTop();
        headerView.onScrollOffset(top);

        // imageHeight is passed along so the scroll offset can be related to the cover's height.
        onScrollChanged(top, imageHeight);
    }

    @Override
    public void onCommentDeleted(Comment comment)
    {
        if (isDetailMissing() || isFinishing() || comment == null || adapter == null)
        {
            return;
        }
        // 删除评论
        if (comment.getLocalTargetId().equals(getTopicDetail().getId()))
        {
            // Only comments belonging to this topic are removed from the list.
            adapter.removeComment(comment);
        }
    }

    @Override
    public void onTopicLiked(TopicDetail topicDetail)
    {
        super.onTopicLiked(topicDetail);
        if (isDetailMissing() || isFinishing() || topicDetail == null || likeView == null || adapter == null)
        {
            return;
        }
        // Like events for other topics are ignored; a match updates both the like button and the
        // like count in the time row.
        if (topicDetail.getId().equals(getTopicDetail().getId()))
        {
            likeView.setLikeSelected(topicDetail.islike());

            // 更新详情页点赞人数
            adapter.updateCollectCount(topicDetail.getLikes());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (hasDetail())
        {
            // Comments are requested only after the activity exists and only when a topic detail
            // is present.
            loadComments();
        }
    }
}
