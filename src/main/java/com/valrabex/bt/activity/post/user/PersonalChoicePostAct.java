/*
 * Shows a paged list of a user's selected posts in a list fragment hosted by this activity, with a
 * title that differs for the signed-in user's own list and another user's list. The fragment reads
 * "userId" and compares it with the current user's id to choose one of two endpoints. Each page is
 * parsed as PublishPost and reduced to its list by toList. Item clicks pass through
 * InnerAdapterListener, which reads the fragment's adapter to open the post detail screen.
 */
package com.valrabex.bt.activity.post.user;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.adapter.grid.PostRowAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class PersonalChoicePostAct extends BtFragmentActivity
{

	@Override
	protected void initContentView()
	{
	}

	@Override
	protected void initTitleView()
	{
		// Compares the current user's id with the intent's "userId"; a match means the user is
		// viewing their own list.
		if (BtApp.getUserManager().getUser().getUser_id()
				.equals(getIntent().getStringExtra("userId")))
		{
			addTitleMiddleTextView("我的精选");
		}
		else
		{
			addTitleMiddleTextView("Ta的精选");
		}
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fragment is attached by class name only, so it gets no arguments from newInstance.
		addFragment(PersonalChoicePostFra.class.getName());
	}

	public static class PersonalChoicePostFra extends
			BtHttpFrameXlvFragment
	{
		PostRowAdapter adapter;
		private boolean isSelf;
		private String userId;

		protected List<?> getPostList(PublishPost data)
		{
			return data.getList();
		}

		@Override
		protected List toList(Object data)
		{
			return getPostList((PublishPost) data);
		}

		@Override
		protected void initViews()
		{
			userId = getString2("userId");
			// isSelf is decided once here and read by createRequest, so initViews must run before
			// the first page is requested.
			isSelf = BtApp.getUserManager().getUser().getUser_id().equals(userId);
			adapter = new PostRowAdapter();
			adapter.setOnItemClickListener(new InnerAdapterListener(this));
		}

		@Override
		protected CacheEntry createRequest(int page, int pageSize)
		{
			// the own list and another user's list come from different endpoints
			if (isSelf)
			{
				return new CacheEntry(UserApi.getRecPublishPost(page, pageSize),
						PublishPost.class);
			}
			else
			{
				return new CacheEntry(UserApi.getUserRecPosts(userId, page,
						pageSize), PublishPost.class);
			}
		}

		@Override
		protected void initTitleView()
		{
		}

		@Override
		protected void initContentView()
		{
			setLoadingPadding(DrawableIds.loading_padding);
			setEmptyTextResource(StringRes.empty_choice_post);
			getListView().setAdapter(adapter);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);
			initListView();
			// Starts the first page load only after initListView has prepared the list, so results
			// have a view to fill.
			refresh(new Object[0]);
		}
	}

	private static class InnerAdapterListener implements AdapterDataObserver
	{

		/**
		 * Kept so clicks can reach both the fragment's adapter and its hosting activity.
		 */
		final PersonalChoicePostFra fragment;

		InnerAdapterListener(PersonalChoicePostFra fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(int position, View view)
		{
			// Items are cast to PostInfo; the detail screen is started for a result with request
			// code 1.
			PostInfo info = (PostInfo) fragment.adapter.getItem(position);
			PostDetailAct.startForResult(fragment.getActivity(), info.getId(),
					info.getTrace_id(), 1);
		}
	}

}
