/*
 * Shows the articles a given user has published. launch passes the user id as the "userId" extra.
 * onCreate then compares that id with the signed-in user's id and adds either the own-list or the
 * other-user fragment. The title wording follows the same choice.
 */
package com.valrabex.bt.activity.topic.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.topic.user.TopicListPublishUserOtherFra;
import com.valrabex.bt.fragment.topic.user.TopicListPublishUserSelfFra;
import com.valrabex.bt.helper.FontManager;

/**
 * 用户发布的文章列表
 */
public class TopicListPublishUserAct extends BtFragmentActivity
{

	/**
	 * False until initFragment runs; initTitleView reads it to choose the own or the other-user
	 * title.
	 */
	private boolean isSelf;

	/**
	 * Sets the "userId" extra that initFragment reads back when the activity is created.
	 */
	public static void launch(Activity activity, String userId)
	{
		Intent intent = new Intent();
		intent.setClass(activity, TopicListPublishUserAct.class);
		intent.putExtra("userId", userId);
		activity.startActivity(intent);
	}

	private void initFragment()
	{
		User user = BtApp.getUserManager().getUser();
		String userId = getIntent().getStringExtra("userId");
		// The comparison is made from the signed-in user's id, so a missing extra (null) gives
		// false and the other-user fragment.
		isSelf = user.getUser_id().equals(userId);
		if (isSelf)
		{
			addFragment(TopicListPublishUserSelfFra.newInstance(this, userId));
		}
		else
		{
			addFragment(TopicListPublishUserOtherFra.newInstance(this, userId));
		}
	}

	@Override
	protected void initData()
	{}

	@Override
	protected void initTitleView()
	{
		TextView textView = addTitleMiddleTextView("");
		FontManager.applyRegularFont(textView);
		if (isSelf)
		{
			textView.setText("我的文章");
		}
		else
		{
			textView.setText("Ta的文章");
		}
	}

	@Override
	protected void initContentView()
	{}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Called after the base onCreate; this is the only place isSelf is assigned.
		initFragment();
	}
}
