package com.valrabex.bt.fragment.message;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.config.Dimens;

final class NoticeMsgPagerAdapter extends ExFragmentPagerAdapter {

	final NoticeMsgCenterFra owner;

	public NoticeMsgPagerAdapter(NoticeMsgCenterFra owner, Context context, FragmentManager fm) {
		super(context, fm);
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int pos) {

		String[] msgTypes;
		boolean needBoardMsg = false;

		switch (pos) {

			case 0:
                msgTypes = new String[]{"1", "2", "8", "17", "9", "12", "16", "13"};
                needBoardMsg = true;
				break;

			case 1:
                msgTypes = new String[]{"6", "15"};
                break;

			default:
				msgTypes = new String[]{"4", "3", "14", "10", "11"};
				break;
		}
		return NoticeMsgListFra.newInstance(getContext(), msgTypes, true, needBoardMsg, Dimens.toolbarHeight);
	}

	@Override
	public CharSequence getPageTitle(int position) {

		String title;
		switch (position) {

			case 0:
				title = "通知";
				break;

			case 1:
				title = "喜欢/收藏";
				break;

			default:
				title = "评论";
				break;
		}
		return title;
	}
}
