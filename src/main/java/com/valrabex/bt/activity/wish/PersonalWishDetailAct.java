/*
 * Screen that shows the detail of one Folder through one of two fragments. It reads the folder and
 * user id that start puts into the intent. It compares the id with the logged-in user's to pick
 * the self or the other-user fragment. It differs from its sibling screens only by adding a back
 * view to the title bar.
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
import com.valrabex.bt.fragment.wish.PersonalOtherWishDetailFra;
import com.valrabex.bt.fragment.wish.PersonalSelfWishDetailFra;

public class PersonalWishDetailAct extends BtFragmentActivity {

	private boolean isSelf;

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		// Only the back view is added here; the rest of the title and content come from the chosen
		// fragment.
		addTitleLeftBackView();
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
		// A missing "userId" extra makes this false, so the other-user fragment is shown.
		isSelf = user.getUser_id().equals(userId);
		if (isSelf) {
			addFragment((Fragment) PersonalSelfWishDetailFra.newInstance(this, folder, userId));
		} else {
			addFragment((Fragment) PersonalOtherWishDetailFra.newInstance(this, folder, userId));
		}
	}

	public static void start(Context ctx, Folder folder, String userId) {
		Intent it = new Intent();
		it.setClass(ctx, PersonalWishDetailAct.class);
		it.putExtra("folder", folder);
		it.putExtra("userId", userId);
		ctx.startActivity(it);
	}
}
