/*
 * Drives the home feed, a paged card list whose requests carry the adapter's card state and a
 * follow-box marker, and whose responses are turned into local home items before display.
 * HomeFraBase is extended as a raw type, so the Object-typed overrides cast each result to
 * HomeJsonResult and forward it to a typed handler. extractItems then reads the items that
 * attachLocalHomeItems stored on that result. A non-empty follow box in a response sets the page
 * index to -1, so the next load-more asks for page 0 with the new marker. The fragment also opens
 * product and wish detail pages from card clicks and loads the remaining products of a card on
 * expand. It applies wish changes from the event buses and uploads card logs when stopped.
 */
package com.valrabex.Better.act.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.Better.R;
import com.valrabex.Better.act.product.ProductDetailAct;
import com.valrabex.Better.act.wish.WishDetailAct;
import com.valrabex.Better.adapter.home.HomeCardListener;
import com.valrabex.Better.adapter.home.HomeCardViewHolder;
import com.valrabex.Better.api.HomeApi;
import com.valrabex.Better.api.ProductReportApi;
import com.valrabex.Better.bean.main.HomeItemEnd;
import com.valrabex.Better.bean.main.HomeItemProduct;
import com.valrabex.Better.bean.main.HomeItemProductUpdate;
import com.valrabex.Better.bean.main.HomeItemProductWishFollow;
import com.valrabex.Better.bean.main.HomeItemStart;
import com.valrabex.Better.bean.main.HomeJsonResult;
import com.valrabex.Better.bean.product.Product;
import com.valrabex.Better.bean.wish.Wish;
import com.valrabex.Better.common.HasTitleBar;
import com.valrabex.Better.event.product.ProductEventBus;
import com.valrabex.Better.event.product.ProductListener;
import com.valrabex.Better.event.wish.UserEvent;
import com.valrabex.Better.event.wish.WishAddEvent;
import com.valrabex.Better.event.wish.WishCollectEvent;
import com.valrabex.Better.event.wish.WishEventBus;
import com.valrabex.Better.event.wish.WishListener;
import com.valrabex.Better.event.wish.WishRemoveEvent;
import com.valrabex.Better.helper.HomeParser;
import com.valrabex.Better.helper.ProductIdJoiner;
import com.valrabex.Better.log.LogRecord;
import com.valrabex.Better.log.LogUploadTask;
import com.valrabex.Better.widget.HeaderView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 首页
 */
public class HomeFra extends HomeFraBase implements HasTitleBar, HomeCardListener, WishListener, ProductListener {

    /******************************************************************************************************************/
    /*****************************************************首页数据***********************************************************/
    /******************************************************************************************************************/
/** 首页预览进行初始时的预览查看图片数量*/
    private final int previewCount = 6;

/** 返回后需要重新加载的请求码*/
    private final int reloadRequestCode = 12345;

/** 首页关注列表返回，在此做标示*/
    private String followBoxText = "";

/** 是否正在加载更多*/
    private boolean isLoadingMore;

    /******************************************************************************************************************/
    /**********************************************生命周期与页面基础设置方法****************************************************/
    /******************************************************************************************************************/
    @Override
    protected com.valrabex.lib.http.CacheEntry createPageRequest(int pageIndex, int pageSize) {return new com.valrabex.lib.http.CacheEntry(HomeApi.getHomeList(pageIndex, pageSize, HomeParser.buildCardParam(getHomeAdapter().getCardState()), followBoxText), HomeJsonResult.class);}

    @Override protected void addHeader() {
        HeaderView headerView = new HeaderView(getActivity());
        LinearLayout.LayoutParams params = LayoutParamsUtil.linearMatchParams();
        // The right margin is half of itemMargin, with the interest icon added to the right of the
        // header; taps on that icon go to InterestClickListener.
        params.setMargins(itemMargin, itemMargin, itemMargin / 2, itemMargin);

        headerView.getView().setOnClickListener(new HomeSearchClickListener(this));
        addTitleView(headerView.getView(), params);
        addRightIcon(R.mipmap.ic_main_home_interest, new InterestClickListener(this));
    }

    /**设置每页条数并初始化Adapter监听*/
    @Override protected void initViews() {setPageSize(5);getHomeAdapter().setHomeCardListener(this);}

    /**首页数据请求的结果解析*/
    protected boolean parseResult(HomeJsonResult result) {
        // The base handleResult replaces the list and resets pageIndex to the first page, so the
        // follow-box step below must come after it for its -1 to remain.
        resetFrameState();
        boolean hasData = super.handleResult(result);
//如果不是加载更多的数据，需要进行关注列表的对比
        if (!isLoadingMore){
            // The marker is taken only while isLoadingMore is clear. If it is non-empty, pageIndex
            // becomes -1, so loadMore next requests page -1 + 1 = 0 together with the new marker.
            followBoxText = HomeParser.buildFollowBoxText(result.getFollow_box());
//关注列表不为空时重置页码
            if (!StringUtils.isEmpty((CharSequence) followBoxText)) setPageIndex(-1);
        }
        return hasData;
    }

    /**刷新结束回调*/
    protected void onRefreshComplete(HomeJsonResult result){
        // Clears the load-more flag before the base finish handling, so the next parseResult
        // treats its result as a first page again.
        isLoadingMore = false;
        super.onRefreshFinish(result);
    }

    /**刷新结果处理*/
    protected void onRefreshSuccess(HomeJsonResult result) {super.onDataLoaded(result);trackEvent("MAIN_HOME_LIST_PULL_REFRESH_COUNT");}

    /**加载更多结果处理*/
    protected void onLoadMoreSuccess(HomeJsonResult result) {
        // The base append adds the extracted items and moves pageIndex forward, e.g. from 2 to 3.
        // A non-empty follow box then overrides that with -1, so the next request is page 0.
        super.appendItems(result);
        followBoxText = HomeParser.buildFollowBoxText(result.getFollow_box());
//关注列表不为空时重置页码
        if (!StringUtils.isEmpty((CharSequence) followBoxText)) setPageIndex(-1);
        trackEvent("MAIN_HOME_LIST_LOAD_MORE_COUNT");
    }

    /**分页结果处理*/
    protected void onPageResult(HomeJsonResult result, boolean refresh) {
        // Clears the flag that handleLoadMore set, before the base page handling runs.
        isLoadingMore = false;
        super.onPageLoaded(result, refresh);
    }

    /**分页数据处理*/
    protected boolean handleLoadMore(HomeJsonResult result, boolean refresh) {
        // Set before delegating, so a parseResult reached while this page is handled skips the
        // follow-box update.
        isLoadingMore = true;
        return super.handlePageData(result, refresh);
    }

    /**刷新时清空关注列表标示*/
    @Override public void refresh() {followBoxText = "";super.refresh();}

    @Override
    protected boolean tryRefreshOnNetwork(boolean allow) {
        // Clears the load-more flag before the base class decides whether to refresh, so a refresh
        // started from here is not handled as a load-more.
        isLoadingMore = false;
        return super.tryRefreshOnNetwork(allow);
    }

    /**取出本地装配好的首页Item*/
    protected List<?> getLocalHomeItems(HomeJsonResult result) {return result.getLocalHomeItems();}

    /**handleResult数据处理*/
    @Override protected boolean handleResult(Object data) {return parseResult((HomeJsonResult) data);}

    /**
     * These Object-typed overrides exist because HomeFraBase is extended without a type argument.
     * Each one casts to HomeJsonResult, which throws ClassCastException for any other object, and
     * forwards to the matching typed method.
     */
    @Override protected boolean handlePageData(Object data, boolean refresh) {return handleLoadMore((HomeJsonResult) data, refresh);}

    @Override protected void onPageLoaded(Object data, boolean refresh) {onPageResult((HomeJsonResult) data, refresh);}

    @Override protected void onDataLoaded(Object data) {onRefreshSuccess((HomeJsonResult) data);}

    @Override protected void onRefreshFinish(Object data) {onRefreshComplete((HomeJsonResult) data);}

    @Override protected void appendItems(Object data) {onLoadMoreSuccess((HomeJsonResult) data);}

    /**
     * attachLocalHomeItems builds and stores the item list on the result. extractItems and
     * getLocalHomeItems only read what was stored there.
     */
    @Override protected void onLoadMoreData(Object data) {attachLocalHomeItems((HomeJsonResult) data);}

    @Override protected List<?> extractItems(Object data) {return getLocalHomeItems((HomeJsonResult) data);}

    /**装配首页本地Item*/
    protected void attachLocalHomeItems(HomeJsonResult data){((HomeJsonResult)data).setLocalHomeItems(HomeParser.buildHomeItems(data));}
    /**
     * 页面fragment实例创建
     *
     * @param context 上下文
     */
    public static HomeFra newInstance(Context context) {return (HomeFra) Fragment.instantiate(context, HomeFra.class.getName(), new Bundle());}

    @Override protected void onLoadStart() {}

    /**取消当前请求，回到顶部并重新刷新*/
    private void reloadFromTop() {
        // Does nothing while a load is running or before the list exists. Otherwise both tasks are
        // cancelled first, so neither callback writes into the list after it is reset and
        // refreshed.
        if (getRecyclerView() != null && !isLoading()) {
            cancelRefresh();
            cancelLoadMore();
            resetFrameState();
            getRecyclerView().a(0);
            startRefresh();
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so product and wish events reach this
        // fragment only between those two calls.
        ProductEventBus.getInstance().register(this);
        WishEventBus.getInstance().register(this);
        startLoad();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK and 12345 equals reloadRequestCode, so only a successful return
        // from a screen started with that code reloads the feed from the top.
        if (resultCode == -1 && requestCode == 12345) {
            reloadFromTop();
        }
    }

    @Override public void onStop() {
        super.onStop();
//        日志存储
        saveCardLogs();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ProductEventBus.getInstance().unregister(this);
        WishEventBus.getInstance().unregister(this);
    }

    /**提交当前列表中的卡片日志*/
    private void saveCardLogs(){
        // An empty adapter list uploads nothing.
        List<?> data = getHomeAdapter().getData();
        if (!CollectionUtil.isEmpty((Collection) data)){
            List<LogRecord> lastCardItems = new ArrayList<LogRecord>();
//只筛选出对应的logRecord，（由于HomeCard中有其他Item类型）
            for (int i = 0; i < data.size(); i++){
                // The adapter mixes item types; only LogRecord instances are kept, in list order.
                if (data.get(i) instanceof LogRecord) lastCardItems.add((LogRecord) data.get(i));
            }
            // The upload task gets the application context rather than the activity, which can be
            // finished by then.
            new LogUploadTask(getActivity().getApplicationContext()).execute(lastCardItems);
        }
    }

    @Override
    public void onWishSelected(HomeCardViewHolder holder) {
        // Both a holder and its end item are required; the wish id comes from the end item.
        if (holder != null && holder.getEndItem() != null){
            WishDetailAct.launch(getActivity(), holder.getEndItem().getWishId());
        }
    }

    /**
     * Product的点击
     */
    @Override
    public void onHomeProductClick(HomeItemProduct item){
        if (item != null){
            ProductDetailAct.launch(getActivity(), item.getProduct_id(), item.getWishId());
            // Types 4, 5 and 6 each log their own event; any other type still opens the product
            // detail but logs nothing.
            switch (item.getItemType()){
                case 4:trackEvent("MAIN_HOME_CARD_UPDATE_PRODUCT");break;
                case 5:trackEvent("MAIN_HOME_CARD_FOLLOW_WISH_PRODUCT_CLICK");break;
                case 6:trackEvent("MAIN_HOME_CARD_RECOMMEND_WISH_PRODUCT_CLICK");break;
            }
        }
    }

    /**
     * Head的点击
     */
    @Override
    public void onStartClick(HomeItemStart item){
        // Type 1 neither opens the wish nor logs anything. Types 2 and 3 log title-click events,
        // and any other type opens the wish without an event.
        if (item != null && item.getItemType() != 1) {
            WishDetailAct.launch(getActivity(), item.getWishId());
            switch (item.getItemType()){
            case 2:
                trackEvent("MAIN_HOME_CARD_FOLLOW_WISH_TITLE_CLICK");
                break;
            case 3:
                trackEvent("MAIN_HOME_CARD_RECOMMEND_WISH_TITLE_CLICK");
                break;
            }
        }
    }

    /**
     * 卡片展开更多
     * @param holder HomeCardViewHolder
     */
    @Override
    public void onCardExpand(HomeCardViewHolder holder) {
        HomeItemEnd item = holder.getEndItem();
        if (holder == null || item == null) return;
        // Without a network only a toast is shown, but the expand event below is still tracked.
        if (DeviceUtil.isNetworkUnavailable()) {
            showToast(R.string.toast_network_none);
        } else {
            loadExpandedCards(holder);
        }
        // Types 7, 8 and 9 map to the update, followed-wish and recommended-wish expand events;
        // other types log nothing.
        switch (item.getItemType()){
            case 7:
                trackEvent("MAIN_HOME_CARD_UPDATE_PRODUCT_EXPAND");
                break;
             case 8:
                trackEvent("MAIN_HOME_CARD_FOLLOW_WISH_EXPAND_CLICK");
                 break;
            case 9:
                trackEvent("MAIN_HOME_CARD_RECOMMEND_WISH_EXPAND_CLICK");
                break;
        }
    }


    /**
     * 闭合状态点击展开更多的请求处理
     */
    private void loadExpandedCards(HomeCardViewHolder holder){
        HomeItemEnd item = holder.getEndItem();
        // The hashCode of the wish id becomes the request id, so each card's expand request is
        // keyed by its wish.
        int rid = item.getWishId().hashCode();
        // Type 7 parses results as HomeItemProductUpdate and passes true to getCardProducts; every
        // other type uses HomeItemProductWishFollow and false.
        boolean isUserUpdate = (item.getItemType() == 7);
        Class<?> classType = isUserUpdate ? HomeItemProductUpdate.class : HomeItemProductWishFollow.class;
// 取出尚未展示的商品id
        List<String> leftIds = item.getSubListFromLeftProductIdsHead(previewCount);
        String ids = ProductIdJoiner.join(leftIds);
        // The ids selected with previewCount (6) are joined into one parameter, and the callback
        // receives the item, holder and that same id list along with the result class.
        runHttpTask(rid, ProductReportApi.getCardProducts(ids, isUserUpdate), new CardProductsTaskCallback(this, classType, item, holder, leftIds));
    }

    @Override
    public void onProductWishClick(Product product) {
        if (product != null) {
            WishDetailAct.launch(getActivity(), product.getWishId());
        }
    }

    @Override
    public void onWishCreated(Wish wish) {}

    @Override
    public void onWishAdded(WishAddEvent event) {
        // Ignored while finishing or when the event has no wish; otherwise the wish goes to the
        // adapter's updateWish.
        if (!isFinishing() && event != null && event.getWish() != null) {
            getHomeAdapter().updateWish(event.getWish());
        }
    }

    @Override
    public void onWishCollected(WishCollectEvent event) {}

    @Override
    public void onUserEvent(UserEvent event) {}

    @Override
    public void onWishRemoved(WishRemoveEvent event) {}

    @Override
    public void onWishDeleted(Wish wish) {}

    @Override
    public void onWishUncollected(WishCollectEvent event) {}

    @Override
    public void onWishUpdated(Wish wish) {
        if (!isFinishing()) {
            getHomeAdapter().updateWish(wish);
        }
    }

    @Override
    public void onWishFollowChanged(Wish wish) {}
}
