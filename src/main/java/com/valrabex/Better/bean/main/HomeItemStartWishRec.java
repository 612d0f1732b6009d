/*
 * Start item for a recommended wish group, reporting TYPE_START_WISH_REC and log page type "2".
 */
package com.valrabex.Better.bean.main;

public class HomeItemStartWishRec extends HomeItemStart {

	public HomeItemStartWishRec(String wishId, String title, String tags) {
		super(wishId, title, tags);
	}

	@Override
	public int getItemType() {
		return TYPE_START_WISH_REC;
	}

    @Override
    public String getLogPageType() {
        return "2";
    }

}
