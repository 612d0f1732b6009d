/*
 * Joins the user ids of the checked authors in the adapter with commas. With none checked it
 * dismisses the dialog; otherwise it passes the string to the callback, if one is set.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.community.Author;

class ConfirmClickListener implements View.OnClickListener {
	final AuthorPickDialog dialog;

	ConfirmClickListener(AuthorPickDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String idStr = "";
		for (int i = 0 ; i < dialog.adapter.getCount() ; i++) {
			Author author = (Author) dialog.adapter.getItem(i);
			if (author.isCheck()) {
				idStr = idStr + author.getUser_id() + ",";
			}
		}
		
		if (StringUtils.isEmpty(idStr)) {
			dialog.dismiss();
		} else {
			if (dialog.callback != null) {
				// drop the trailing comma
				idStr = idStr.substring(0, idStr.length() - 1);
				// Ids 12 and 34 build "12,34,", which reaches onSelected as "12,34".
				dialog.callback.onSelected(idStr);
			}
		}
	}
}
