/*
 * Shows a news picture's header and a bottom like bar over a paged list of the products tied to
 * it. The picture is fetched first, in onActivityCreated, and clicks on the header and the bar are
 * ignored until newsPic is set. Like changes come back through NewsPicManager's listener, which
 * the fragment holds from onActivityCreated to onDestroy, and a linked product reloads the product
 * list.
 */
package com.valrabex.bt.activity.topic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.topic.NewsProductAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.helper.LoginUtils;
import com.valrabex.bt.topic.action.BatchDeleteParams;
import com.valrabex.bt.topic.action.NewsPicListener;
import com.valrabex.bt.topic.action.NewsPicManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The news picture (TopicNewsPicCallback binds it to the header and the like bar) over the pages
 * of products where it is sold. "想要" toggles the user's like through NewsPicManager, whose
 * answer updates the header and the bar.
 */
public class TopicNewsPicFra extends BtHttpFrameXlvFragment<List<NewsProduct>> implements OnWidgetClickListener, NewsPicListener
{
    TopicNewsPic newsPic;
    TopicNewsPicHolder headerView;
    TopicPicToolbar likeBar;

    @Override
    protected void initData()
    {
        headerView = new TopicNewsPicHolder(getActivity());
        headerView.setClickListener(this);
        getListView().addHeaderView(headerView.getContentView());
        // NewsProductAdapter is given a pixel size, here 10 dp converted for the screen's density.
        getListView().setAdapter(new NewsProductAdapter(DensityUtil.dpToPx(10)));

        likeBar = new TopicPicToolbar(getActivity());
        likeBar.setClickListener(this);
        // The like bar sits on the decor view, not in the list, so it stays at the bottom while
        // the list scrolls.
        getDecorView().addView(likeBar.getContentView(), LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        // The products are paged by picId, the same argument the picture request uses.
        return new CacheEntry(TopicApi.newsPicProducts(getString2("picId"), page, pageSize), NewsProduct.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initListView();
        NewsPicManager.getInstance().addListener(this);
        // The picture first; its callback then loads the products.
        request(1, TopicApi.newsPicInfo(getString2("picId")), new TopicNewsPicCallback(this, TopicNewsPic.class));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        NewsPicManager.getInstance().removeListener(this);
    }

    @Override
    public void onWidgetViewClick(View view)
    {
        // newsPic is null until the picture has been set, so clicks before then do nothing.
        if (newsPic == null)
        {
            return;
        }
        int id = view.getId();
        if (id == ViewIds.like_container || id == ViewIds.toolbar_like)
        {
            // A logged-out user is sent to the login page, and the like is not toggled.
            if (!LoginUtils.isLoggedIn())
            {
                Login.start(getActivity());
                return;
            }
            // The header and the bar are not touched here; they change when onPicLiked gets the
            // answer.
            NewsPicManager.getInstance().toggleLike(newsPic);
        } else if (id == ViewIds.right_button)
        {
            // "哪有卖": the products, under the header.
            getListView().setSelection(getListView().getHeaderViewsCount());
        }
    }

    @Override
    public void onPicLiked(TopicNewsPic pic)
    {
        // Only an update for the picture on screen counts. An update for another picture, a null
        // picture, an update before newsPic is set, or any update once the page is finishing is
        // dropped.
        if (isFinishing() || newsPic == null || pic == null || !pic.getId().equals(newsPic.getId()))
        {
            return;
        }
        // Keeping the new object means the next toggle starts from the updated like state.
        newsPic = pic;
        headerView.updateLikes(pic);
        likeBar.setLiked(pic.islike());
    }

    @Override
    public void onProductLinked(NewsProduct newsProduct)
    {
        // Any linked product reloads the products, whichever picture it was linked to.
        refreshPage();
    }

    @Override
    public void onPicsDeleted(BatchDeleteParams batchDelete)
    {
    }
}
