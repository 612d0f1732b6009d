/*
 * Builds a search bar with a text field and a clear button, and reports user actions to one
 * SearchListener. createView gives the container a rounded theme background and sends key events
 * to onKey. It also attaches a SearchTextWatcher for text changes, wires the clear button to a
 * ClearClickListener and starts with that button hidden. Enter on key-up passes the current text
 * to onSearch, and the clear button calls onClear and then empties the field. With no listener
 * set, these events reach nobody, but clearing still empties the text.
 */
package com.valrabex.bt.fragment.wish;

import android.app.Activity;
import android.view.KeyEvent;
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

public class SearchBarView extends BaseHolderView
    implements View.OnKeyListener, Dimens
{
    /**
     * Package-private, together with clearButton and listener, so the helper listeners in this
     * package can reach them directly.
     */
    EditText inputView;
    ImageView clearButton;
    private FrameLayout container;
    SearchListener listener;

    public SearchBarView(Activity paramActivity)
    {
        super(paramActivity);
    }

    @Override
    protected View createView(Activity paramActivity, Object[] paramArrayOfObject)
    {
        View localView = paramActivity.getLayoutInflater().inflate(LayoutIds.view_search_bar, null);
        this.container = ((FrameLayout)localView.findViewById(ViewIds.flSearch));
        // The corner radius is 30 dp converted to pixels for the current screen density.
        ViewUtil.setBackgroundCompat(this.container, ShapeDrawables.createThemeCornerDrawable(DensityUtil.dpToPx(30.0F), ThemeManager.getInstance().initIfNeeded()));
        this.inputView = ((EditText)localView.findViewById(ViewIds.etSearch));
        this.inputView.setOnKeyListener(this);
        this.inputView.addTextChangedListener(new SearchTextWatcher(this));
        this.clearButton = ((ImageView)localView.findViewById(ViewIds.ivClear));
        ViewUtil.invisibleView(this.clearButton);
        this.clearButton.setOnClickListener(new ClearClickListener(this));
        return localView;
    }

    public String getText()
    {
        return this.inputView.getText().toString();
    }

    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
    {
        // Only a handled Enter key-up returns true, so other keys and the Enter key-down still
        // reach the text field.
        boolean bool = true;
        switch (paramInt)
        {
        // 66: enter key; only key-up (action 1) is consumed, otherwise falls through
        case 66:
            if (paramKeyEvent.getAction() == 1)
            {
                // With no listener set, the Enter key-up is still consumed but triggers nothing.
                if (this.listener != null)
                    this.listener.onSearch(getText());
                break;
            }
        default:
            bool = false;
            break;
        }
        return bool;
    }

    public void setListener(SearchListener paramSearchListener)
    {
        this.listener = paramSearchListener;
    }
}
