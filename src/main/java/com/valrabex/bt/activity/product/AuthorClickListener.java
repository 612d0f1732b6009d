package com.valrabex.bt.activity.product;

import android.view.View;

import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.community.Author;

/**
 * Opens the personal page of a liker whose avatar was tapped in the header's likes row.
 */
class AuthorClickListener implements View.OnClickListener {

	final ProductInfoHeaderView header;
	final Author author;

	AuthorClickListener(ProductInfoHeaderView header, Author author) {
		this.header = header;
		this.author = author;
	}

	@Override
	public void onClick(View v) {
		// The header's activity is the context that the author's personal page is started from.
		PersonalAct.start(header.getActivity(), author.getUser_id());
	}
}
