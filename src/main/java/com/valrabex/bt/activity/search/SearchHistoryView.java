/*
 * Shows the saved search keywords as tappable tags in a flow layout and keeps at most six, newest
 * first. The list is loaded from the user manager at init. Every add or clear then rebuilds the
 * tags and writes the list back. A tap moves that keyword to the front and reports it to the
 * listener. The panel hides itself whenever the list is null or empty.
 */
package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FlowLayout;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ShapeDrawables;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.view.BantangFontText;

import java.util.ArrayList;

/**
 * 搜索历史关键字
 */
public class SearchHistoryView extends ExViewWidget implements View.OnClickListener, Dimens {

	private FlowLayout tagLayout;
	private SearchHistoryListener listener;
	/**
	 * Newest keyword is at index 0; may be null after a clear or if nothing was saved.
	 */
	private ArrayList<String> history;

    public SearchHistoryView(Activity activity, View holderView) {
        super(activity, holderView);
    }

	@Override
	protected void onInitView(View holderView, Object... params) {
		tagLayout = (FlowLayout) holderView.findViewById(ViewIds.search_history_flow);
		holderView.findViewById(ViewIds.search_history_clear).setOnClickListener(new SearchHistoryClearListener(this));
		history = BtApp.getUserManager().getSearchHistory();
		// Rendering at init hides the panel right away when no history is saved.
		renderHistory();
	}

	public void setListener(SearchHistoryListener listener) {
		this.listener = listener;
	}

	public void addHistory(String tag) {
		// Trimming first means " shoes " and "shoes" count as one entry.
		tag = StringUtils.trim(tag);
		if (!StringUtils.isEmpty(tag)) {
			if (history == null) {
				history = new ArrayList<>();
			}
			// Any earlier copy is removed before inserting at the front, so a keyword appears only
			// once. For example, adding "c" to [a, b, c] gives [c, a, b].
			history.remove(tag);
			history.add(0, tag);
			// Only one item is dropped, since each add grows the list by at most one. For example,
			// adding "g" to six entries [a..f] gives seven, and "f", the oldest, is removed.
			if (CollectionUtil.size(history) > 6) {
				history.remove(history.size() - 1);
			}
			renderHistory();
			saveHistory();
		}
	}

	@Override
	public void onClick(View v) {
		String search = ((TextView) v).getText().toString();
		// The tapped keyword is moved to the front of history before the listener runs.
		addHistory(search);
		if (listener != null) {
			listener.onHistoryItemSelected(search);
		}
	}

	/**
	 * The null list is saved, then rendered, which removes all tags and hides the panel.
	 */
	final void reloadHistory() {
		history = null;
		saveHistory();
		renderHistory();
	}

	private void renderHistory() {
		// All tags are rebuilt from the list on every render, so view order always matches list
		// order.
		if (tagLayout.getChildCount() > 0) {
			tagLayout.removeAllViews();
		}
		if (CollectionUtil.isEmpty(history)) {
			hide();
		} else {
			// One theme color is resolved per render and shared by every tag.
			int tagColor = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.searchTagTextColor);
			for (int i = 0; i < history.size(); i++) {
				TextView tag = createHistoryView(history.get(i), tagColor);
				tagLayout.addView(tag, createTagParams());
			}
			show();
		}
	}

	private TextView createHistoryView(String history1, int tagColor) {
		BantangFontText tag = new BantangFontText(getActivity());
		tag.setPadding(DensityUtil.dpToPx(14), 0, DensityUtil.dpToPx(14), 0);
		tag.setSingleLine(true);
		tag.setEllipsize(TextUtils.TruncateAt.END);
		tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		tag.setTextColor(tagColor);
		tag.setText(history1);
		ViewUtil.setBackgroundCompat(tag, ShapeDrawables.createSmallRoundStrokeDrawable(ThemeManager.getInstance().initIfNeeded()));
		tag.setGravity(Gravity.CENTER);
		// This second setEllipsize call replaces the END setting above, so long keywords are
		// shortened in the middle.
		tag.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		tag.setOnClickListener(this);
		return tag;
	}

	private ViewGroup.LayoutParams createTagParams() {
		// Each tag is 28 dp high with 6 dp on every side, so tags in the flow layout end up 12 dp
		// apart.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(28));
		int margin = DensityUtil.dpToPx(6);
		params.leftMargin = margin;
		params.rightMargin = margin;
		params.bottomMargin = margin;
		params.topMargin = margin;
		return params;
	}

	/**
	 * Writes the current list, which may be null after a clear, to the user manager.
	 */
	public void saveHistory() {
		BtApp.getUserManager().setSearchHistory(history);
	}


}
