/*
 * Wraps the search layout's EditText and relays its events to three optional listeners, set after
 * construction: focus changes, text after each edit, and Enter releases. createView inflates the
 * layout and registers this object as the EditText's focus, key and text listener, so inputView
 * exists only after that call. setTitle and getTitle write and read the text.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.rentalor.animation.BaseHolderView;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.config.Dimens;

/**
 * 输入框
 */
public class ArticleSearchInputView extends BaseHolderView implements View.OnKeyListener, TextWatcher, View.OnFocusChangeListener, View.OnClickListener, Dimens
{
    private EditText inputView;

    private FocusChangeListener focusListener;

    private TextChangeListener textListener;

    private SearchEnterListener enterListener;

    public ArticleSearchInputView(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... args)
    {
        LayoutInflater inflate = activity.getLayoutInflater();

        View view = inflate.inflate(LayoutIds.articleSearchInput, null);

        inputView = (EditText) view.findViewById(ViewIds.searchInput);
        inputView.setOnFocusChangeListener(this);
        inputView.setOnKeyListener(this);
        inputView.addTextChangedListener(this);

        return view;
    }

    public void setEnterListener(SearchEnterListener enterListener)
    {
        this.enterListener = enterListener;
    }

    public void setFocusListener(FocusChangeListener focusListener)
    {
        this.focusListener = focusListener;
    }

    public void setTextListener(TextChangeListener textListener)
    {
        this.textListener = textListener;
    }

    public void setTitle(String keyword)
    {
        // setText fires the TextWatcher, so a set textListener also receives onEditableChanged for
        // this programmatic change.
        inputView.setText(keyword);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Each listener may be unset, and a null one is skipped.
        if (textListener != null)
        {
            textListener.onEditableChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onClick(View v)
    {
        dispatchClick(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (focusListener != null)
        {
            focusListener.onFocusChanged(v, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_ENTER:
                // For the EditText, Enter is consumed on both key down and key up, but the
                // listener runs only on ACTION_UP, so one press gives one callback. Enter from any
                // other view falls through to default and returns false.
                if (v == inputView)
                {
                    if (event.getAction() == KeyEvent.ACTION_UP && enterListener != null)
                    {
                        enterListener.onEnterPressed();
                    }

                    return true;
                }

            default:
                break;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    public String getTitle()
    {
        // Returns an empty string when the view has not been created or its text is null.
        return inputView != null && inputView.getText() != null ? inputView.getText().toString() : "";
    }
}
