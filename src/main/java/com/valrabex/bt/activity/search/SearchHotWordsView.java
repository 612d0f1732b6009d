/*
 * Shows the server's hot search words as tappable tags in a flow layout. The panel starts hidden.
 * showWords rebuilds the tags and shows the panel only when the list has at least one word. A tap
 * records a tracking event with the word and passes it to the listener; it does not touch search
 * history itself.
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
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ShapeDrawables;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.stat.PageTracker;

import java.util.List;

/**
 * 搜索热词view
 */
public class SearchHotWordsView extends ExViewWidget implements View.OnClickListener, Dimens {

    private SearchHotWordsListener listener;
    private FlowLayout tagLayout;

    public SearchHotWordsView(Activity activity, View holderView) {
        super(activity, holderView);
    }

    @Override
    protected void onInitView(View holderView, Object... params) {
        tagLayout = (FlowLayout) holderView.findViewById(ViewIds.search_hot_flow);
        // Hidden until showWords receives a non-empty list, so the panel stays hidden if loading
        // fails.
        hide();
    }

    public void setListener(SearchHotWordsListener listener) {
        this.listener = listener;
    }

    public void showWords(List<String> words) {
        // Old tags are removed on every call, so a second call replaces the words instead of
        // adding to them.
        if (tagLayout.getChildCount() > 0) {
            tagLayout.removeAllViews();
        }
        // A null or empty list hides the panel.
        if (CollectionUtil.isEmpty(words)) {
            hide();
        } else {
            // One theme color is resolved per call and shared by every word tag.
            int tagColor = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.searchTagTextColor);
            for (int i = 0; i < words.size(); i++) {
                TextView wordView = createWordView(words.get(i), tagColor);
                tagLayout.addView(wordView, createWordParams());
            }
            show();
        }
    }

    private TextView createWordView(String words, int tagColor) {
        BantangFontText tag = new BantangFontText(getActivity());
        tag.setPadding(DensityUtil.dpToPx(14), 0, DensityUtil.dpToPx(14), 0);
        tag.setSingleLine(true);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tag.setTextColor(tagColor);
        tag.setText(words);
        ViewUtil.setBackgroundCompat(tag, ShapeDrawables.createSmallRoundStrokeDrawable(ThemeManager.getInstance().initIfNeeded()));
        tag.setGravity(Gravity.CENTER);
        // This MIDDLE setting replaces the END setting above, so long words are shortened in the
        // middle.
        tag.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tag.setOnClickListener(this);
        return tag;
    }

    private ViewGroup.LayoutParams createWordParams() {
        // Same 28 dp height and 6 dp margins as the history tags, so both panels look alike.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(28));
        int margin = DensityUtil.dpToPx(6);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        params.topMargin = margin;
        return params;
    }

    @Override
    public void onClick(View v) {
        // nullToEmpty turns a null text into an empty string, so the event and the listener get a
        // string.
        String search = StringUtils.nullToEmpty(ViewUtil.getText((TextView) v));
        PageTracker.onEvent(getActivity(), "SEARCH_EDIT_HISTORY_HOT_CLICK", search);
        if (listener != null) {
            listener.onHotWordSelected(search);
        }
    }

}
