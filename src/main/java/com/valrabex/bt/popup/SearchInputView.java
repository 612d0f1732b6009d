/*
 * Inflates a search bar made of a rounded, theme-coloured container, an edit field and a clear
 * button that starts invisible. SearchTextWatcher and ClearClickListener are given this view and
 * reach editText and clearButton through their package-private fields; a click on clear empties
 * the text. The public methods expose the edit field, its current text and the container, and all
 * of them need createView to have run first.
 */
package com.valrabex.bt.popup;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ShapeDrawables;
import com.valrabex.bt.theme.ThemeManager;

public class SearchInputView extends BaseHolderView implements Dimens {

    private FrameLayout container;
    EditText editText;
    ImageView clearButton;

    public SearchInputView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        View searchInputView = activity.getLayoutInflater().inflate(LayoutIds.search_input, null);
        container = (FrameLayout) searchInputView.findViewById(ViewIds.search_container);
        // The container background is a theme-coloured drawable with 30dp corners, built from the
        // ThemeManager instance after initIfNeeded.
        ViewUtil.setBackgroundCompat(container, ShapeDrawables.createThemeCornerDrawable(DensityUtil.dpToPx(30), ThemeManager.getInstance().initIfNeeded()));

        editText = (EditText) searchInputView.findViewById(ViewIds.search_edit);
        editText.addTextChangedListener(new SearchTextWatcher(this));

        clearButton = (ImageView) searchInputView.findViewById(ViewIds.clear_button);
        // The clear button starts invisible because the field starts empty.
        ViewUtil.invisibleView(clearButton);
        clearButton.setOnClickListener(new ClearClickListener(this));

        return searchInputView;
    }

    /**
     * Moves the cursor to the end so typing continues after the keyword. Because setText fires
     * text watchers, the search watcher also sees this change.
     */
    public void setKeyword(String keyword) {
        editText.setText(keyword);
        editText.setSelection(editText.getText().length());
    }

    public EditText getEditText() {
        return editText;
    }

    public FrameLayout getFocusCatcherView() {
        return container;
    }

    public String getSearchText() {
        return editText.getText().toString();
    }
}
