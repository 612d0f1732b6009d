/*
 * Builds the product-list layout for a topic of type "1" once the base class has a topic detail
 * with an id. initData runs in a fixed order: a cover image is placed behind the list in the decor
 * view, then a header with title and description, spacers and the product adapter are attached to
 * the list, and then a bottom toast bar is added. A product click remembers the product. A later
 * matching move event shows a confirmation in the bottom bar and then forgets the product. Each
 * scroll reads the header's top edge, moves the cover with it and reports the offset against
 * picHeight to the host's scroll listener.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.adapter.product.TopicDetailProductAdapter;
import com.valrabex.bt.adapter.product.click.ProductClickHelper;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.h.folder.LikeItem;
import com.valrabex.bt.h.folder.ProductMoveRequest;
import com.valrabex.bt.popup.AddToastView;
import com.valrabex.bt.theme.ThemeHelper;

public class TopicDetailDcFra extends TopicDetailImpleBaseFra implements AdapterDataObserver
{

    private int picHeight;
    private AddToastView bottomBar;
    private TopicDetailCoverView bannerView;
    private TopicDetailStatsView headerView;
    private TopicDetailProductAdapter productAdapter;
    private TopicDetailProduct clickedProduct;//点击了的商品

    {
        // Runs when the instance is created and uses whatever screenWidth holds at that time. For
        // example, a width of 1080 gives 594 (55%). The same value sizes the cover and is the
        // height passed with each scroll offset.
        picHeight = (int) (screenWidth * 0.55f);
    }

    private void showBanner(int banneHeight, String banner)
    {
        bannerView = new TopicDetailCoverView(getActivity());
        bannerView.setCoverSize(screenWidth, banneHeight);
        View view = bannerView.getContentView();
        FrameLayout.LayoutParams params = LayoutParamsUtil.frameParamsWithGravity(screenWidth, banneHeight,
                Gravity.CENTER_HORIZONTAL);
        // Inserts the cover at childCount - 1, just below the decor view's current top child, so
        // that child stays drawn above the cover.
        getDecorView().addView(view, getDecorView().getChildCount() - 1, params);
        bannerView.setCoverImage(banner);
    }

    /**
     * Headers are added before setAdapter: first the stats header, then a top spacer, then the
     * footer spacer. bottomSpace (5dp) is used both as the adapter's item spacing and as the
     * height of both spacers.
     */
    private void initHeader(TopicDetail detail, int banneHeight)
    {
        int bottomSpace = DensityUtil.dpToPx(5.0f);
        headerView = new TopicDetailStatsView(getActivity(), banneHeight);
        headerView.setTexts(detail.getTitle(), detail.getDesc());
        productAdapter = new TopicDetailProductAdapter(screenWidth, bottomSpace);
        productAdapter.setOnItemClickListener(this);
        productAdapter.setData(detail.getProduct_list());

        XListView listView = getListView();
        // Enabling load-more lets the list call the base onLoadMore, which requests the next page
        // of comments. onLoadFinished stops its spinner.
        listView.setPullLoadEnable(true);
        // Hides the list's own pull-refresh header, so the stats header is the first visible row.
        ViewUtil.invisibleView(listView.getHeaderView());

        listView.addHeaderView(headerView.getContentView());

        //底部间隙的背景色
        int bgRes = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.spacerBackground);
        View topPadding = ViewUtil.createSpacer(getActivity(), bottomSpace);
        topPadding.setBackgroundResource(bgRes);
        listView.addHeaderView(topPadding);
        View bottomPadding = ViewUtil.createSpacer(getActivity(), bottomSpace);
        bottomPadding.setBackgroundResource(bgRes);
        listView.addFooterView(bottomPadding);
        listView.setAdapter(productAdapter);
    }

    private void initBottomBar()
    {
        bottomBar = new AddToastView(getActivity());
        FrameLayout.LayoutParams params = LayoutParamsUtil.frameMatchWrap();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getDecorView().addView(bottomBar.getContentView(), params);
    }

    @Override
    protected void initViews()
    {
    }

    @Override
    protected void initListeners()
    {
    }

    @Override
    protected void initData()
    {
        // Without a detail none of the views are built. bannerView, headerView and productAdapter
        // stay null, which is why the callbacks below check them.
        if (isDetailMissing()) { return; }

        showBanner(picHeight, getTopicDetail().getPic());

        initHeader(getTopicDetail(), picHeight);

        initBottomBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int productPosition, View v)
    {
        if(isDetailMissing()){ return; }
        if(productAdapter == null) {return;}
        TopicDetailProduct product = productAdapter.getItem(productPosition);
        ProductClickHelper.onProductAction(getActivity(), v, product, bottomBar);
        // Stored only after the click action has run. onProductMove compares later move events
        // against this product.
        clickedProduct = product;
    }

    @Override
    public void onProductMove(ProductMoveRequest request)
    {
        if (isDetailMissing()) { return; }

        // A confirmation is shown only while the page is not finishing and not stopped. There must
        // be a pending click and a request with a folder, and the request must not be marked
        // selected.
        if (isFinishing() || null == clickedProduct || isPaused() || null == request || null == request.getFolder()
                || request.isSelected())
        {
            return;
        }
        // Ignores moves of any product other than the one last clicked here.
        if (!clickedProduct.getId().equals(request.getProductId())) { return; }

        //显示加入成功.
        bottomBar.show(request.getProductPic(), request.getFolder().getTitle());
        // Clearing the product means each click produces at most one confirmation.
        clickedProduct = null;
    }

    @Override
    public void onLikeChanged(LikeItem item)
    {
        if (isDetailMissing() || isFinishing() || productAdapter == null) { return; }
        productAdapter.updateLike(item);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug(getLogTag(), "scroll, top = " + headerView.getContentView().getTop());
        }

        if (isDetailMissing() || headerView == null || bannerView == null)
        {
            return;
        }

        // As the list scrolls up, the header's top goes negative. The loader turns this offset,
        // divided by picHeight, into the alpha of its bars.
        int top = headerView.getContentView().getTop();
        bannerView.onScrollOffset(top);
        onScrollChanged(top, picHeight);
    }

    @Override
    public void onLoadFinished(boolean success)
    {
        if (isDetailMissing() || getListView() == null) { return; }
        // Stops the load-more indicator whether or not the request succeeded.
        getListView().stopLoadMore();
    }
}
