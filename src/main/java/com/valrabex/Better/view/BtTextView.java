/*
 * Text view that applies FontManager's regular font and turns off font padding in both
 * constructors. CountdownButton extends it, so its countdown text gets the same look.
 */
package com.valrabex.Better.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrabex.bt.helper.FontManager;

/**
 * 库中特有字体TextView, 同时也取消了默认Padding
 */
public class BtTextView extends TextView {

    public BtTextView(Context context) {
        super(context);
        initView();
    }

    public BtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        FontManager.applyRegularFont(this);
        setIncludeFontPadding(false);
    }

}
