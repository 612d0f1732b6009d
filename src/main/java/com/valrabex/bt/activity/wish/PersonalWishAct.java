/*
 * Screen that hosts one fragment for a user's wishes. It is chosen by whether the id passed to
 * start as the "userId" extra matches the logged-in user. The base hooks are empty, so the
 * fragment supplies the title and content.
 */
package com.valrabex.bt.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.wish.PersonalOtherWishFra;
import com.valrabex.bt.fragment.wish.PersonalSelfWishFra;

public class PersonalWishAct extends BtFragmentActivity {

	private boolean isSelf;

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}

	private void initFragment() {
		User user = BtApp.getUserManager().getUser();
		String userId = getIntent().getStringExtra("userId");
		// A null or different id yields the other-user fragment, since equals is called on the
		// logged-in user's id.
		isSelf = user.getUser_id().equals(userId);
		if (isSelf) {
			addFragment(PersonalSelfWishFra.newInstance(this, userId));
		} else {
			addFragment(PersonalOtherWishFra.newInstance(this, userId));
		}
	}

	public static void start(Context ctx, String userId) {
		Intent it = new Intent();
		it.setClass(ctx, PersonalWishAct.class);
		it.putExtra("userId", userId);
		ctx.startActivity(it);
	}
}
