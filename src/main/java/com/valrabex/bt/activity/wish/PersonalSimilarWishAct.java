/*
 * Screen that shows one Folder of a user through one of two fragments. start puts the folder and
 * user id into the intent, and initFragment compares that id with the logged-in user's id to pick
 * the fragment for the user's own folder or for another user's. initData, initTitleView and
 * initContentView are empty, so the chosen fragment supplies the content.
 */
package com.valrabex.bt.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.fragment.wish.PersonalOtherSimilarWishFra;
import com.valrabex.bt.fragment.wish.PersonalSelfSimilarWishFra;

public class PersonalSimilarWishAct extends BtFragmentActivity {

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
		Folder folder = (Folder) getIntent().getSerializableExtra("folder");
		// equals is called on the logged-in user's id, so a missing "userId" extra yields false
		// and picks the other-user fragment.
		isSelf = user.getUser_id().equals(userId);
		if (isSelf) {
			addFragment((Fragment) PersonalSelfSimilarWishFra.newInstance(this, folder, userId));
		} else {
			addFragment(PersonalOtherSimilarWishFra.newInstance(this, folder, userId));
		}
	}

	public static void start(Context ctx, Folder folder, String userId) {
		Intent it = new Intent();
		it.setClass(ctx, PersonalSimilarWishAct.class);
		it.putExtra("folder", folder);
		it.putExtra("userId", userId);
		ctx.startActivity(it);
	}
}
