/*
 * Keeps the first field's clear button in step with that field's text. After each edit it shows
 * the button if any text remains and hides it once the field is empty; only afterTextChanged acts.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.rentalor.util.ViewUtil;

class FirstFieldWatcher implements TextWatcher
{
    final PImageEditFieldsHolder holder;
    final ImageView clearButton;

    FirstFieldWatcher(PImageEditFieldsHolder holder, ImageView clearButton)
    {
        this.holder = holder;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        /** 不需要处理 */
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        /** 不需要处理 */
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Any length above zero shows the button, even a single space. The clear button's empty
        // setText also lands here and hides it. The button's state before the first edit is not
        // set here.
        if (s.length() > 0)
        {
            ViewUtil.showView(clearButton);
        }
        else
        {
            ViewUtil.invisibleView(clearButton);
        }
    }
}
