/*
 * Lists the people who like a product. The activity only hosts PeasonalLikeFragment and sets the
 * title. The fragment loads the likers of the intent's "id" into an AuthorAdapter, whose row
 * clicks go to FragmentAuthorClickListener.
 */
package com.valrabex.bt.activity.topic;

import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.personal.AuthorAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The people who like a product (the intent's "id"), one row each; a row opens the person's page
 * (FragmentAuthorClickListener).
 */
public class TopicInfoPeasonalLikeAct extends BtFragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addFragment(PeasonalLikeFragment.class.getName());
    }

    @Override
    protected void initTitleView()
    {
        addTitleLeftBackView();
        FontManager.applyRegularFont(addTitleMiddleTextView("喜欢的人"));
    }

    public static class PeasonalLikeFragment extends BtHttpFrameXlvFragment<List<Author>>
    {
        AuthorAdapter adapter;

        @Override
        protected void initData()
        {
            adapter = new AuthorAdapter();
            adapter.picker = false;
            adapter.setOnItemClickListener(new FragmentAuthorClickListener(this));
            getListView().setAdapter(adapter);
            // The likes come in one answer, not in pages.
            setLoadMore(false);
        }

        @Override
        protected CacheEntry createRequest(int page, int pageSize)
        {
            // page and pageSize are not used: every load asks for the whole like list of the
            // product "id".
            return new CacheEntry(TopicApi.productLikes(getString2("id")), Author.class);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);
            initListView();
            // The list is set up first, then refresh starts the one load.
            refresh();
        }
    }
}
