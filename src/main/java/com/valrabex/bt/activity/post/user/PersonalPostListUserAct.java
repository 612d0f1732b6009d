/*
 * Opens a user's post list, choosing the fragment by whether the "userId" extra matches the
 * signed-in user. start() is the entry point that puts the id into the intent. onCreate calls
 * setupFragment, which compares the ids and attaches either the self or the other-user fragment
 * built for that id.
 */
package com.valrabex.bt.activity.post.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.post.user.PostListUserOtherFra;
import com.valrabex.bt.fragment.post.user.PostListUserSelfFra;

public class PersonalPostListUserAct extends  BtFragmentActivity
{
	private boolean isSelf;

	public static void start(Context context, String user_id)
	{
		Intent starter = new Intent();
		starter.setClass(context, PersonalPostListUserAct.class);
		starter.putExtra("userId", user_id);
		context.startActivity(starter);
	}

	private void setupFragment()
	{
		User user = BtApp.getUserManager().getUser();
		String userId = getIntent().getStringExtra("userId");
		// Compares the current user's id with the extra, so a missing extra selects the other-user
		// fragment.
		isSelf = user.getUser_id().equals(userId);
		if (isSelf)
		{
			addFragment(PostListUserSelfFra.newInstance(this, userId));
		}
		else
		{
			addFragment(PostListUserOtherFra.newInstance(this, userId));
		}
	}
	
	@Override
	protected void initContentView()
	{
	}

	@Override
	protected void initTitleView()
	{
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupFragment();
	}

}
