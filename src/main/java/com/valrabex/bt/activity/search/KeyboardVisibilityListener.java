/*
 * Listens to every global layout pass of the search activity and treats a gap of more than 120 dp
 * between the root view's height and the decor view's height as the keyboard being open. It then
 * keeps the activity's keyboard flags, focus and visible panel in step with that state.
 */
package com.valrabex.bt.activity.search;

import android.view.ViewTreeObserver;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;

/**
 * 键盘显示隐藏监听
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Activity whose fields and panels this listener reads and changes directly.
	 */
	final SearchMainAct activity;

	KeyboardVisibilityListener(SearchMainAct act) {
		activity = act;
	}


	@Override
	public void onGlobalLayout() {
		// For example, with a root 1920 px tall and a decor view of 1200 px, the gap is 720 px,
		// which is above the 120 dp threshold at any common density.
		int heightDiff = activity.getDecorView().getRootView().getHeight()
				- activity.getDecorView().getHeight();
		if (heightDiff > DensityUtil.dpToPx(120)) {
			activity.keyboardVisible = true;
			// Marks that the keyboard was opened, so the next close can record the typed text
			// once.
			activity.restored = true;
			activity.searchBarHelper.getEditText().requestFocus();
            // The tag panel appears only when the category panel is showing or some text is
            // already typed.
            if (activity.isCategoryShown() || StringUtils.isNotEmpty(activity.searchBarHelper.getSearchText())) {
                activity.showTag();
			}
		} else {
			activity.keyboardVisible = false;
			final String searchText = StringUtils.trim(activity.searchBarHelper.getSearchText());
			// Moves focus off the edit text onto the bar's focus catcher view.
			activity.searchBarHelper.getFocusCatcherView().requestFocus();
			// Trimmed text that is empty or only spaces goes back to the category panel and is
			// never saved.
			if (StringUtils.isEmpty(searchText)) {
                activity.showCategory();
			} else if (activity.restored) {
                activity.tagFra.addHistory(searchText);
				// Clearing the flag stops later layout passes from adding the same text to history
				// again while the keyboard stays closed.
				activity.restored = false;
			}
		}
	}
}
