package com.valrabex.bt.fragment.message;

import android.view.View;

class BoardClickListener implements View.OnClickListener {

	/** 通知。 */
	final NoticeMsgListFra fragment;

	/**
	 *  @param fragment : 通知。
	 */
	BoardClickListener(NoticeMsgListFra fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		fragment.onBoardClick();
	}
}
