package com.valrabex.bt.fragment.message;

import android.view.View;

import com.valrabex.bt.activity.message.NoticeMsgCenterAct;

class CenterTitleClickListener implements View.OnClickListener {

	final NoticeMsgCenterFra fragment;

	/**
	 * 	@param fragment  : 跳转的消息中心Fragment。
	 */
	CenterTitleClickListener(NoticeMsgCenterFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		NoticeMsgCenterAct.start(fragment.getActivity());
	}
}
