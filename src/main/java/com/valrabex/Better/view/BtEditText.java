/*
 * Text input field that applies the font chosen by FontHelper.applyFont and turns off the extra
 * top and bottom font padding, so the text box fits the glyphs tightly.
 */
package com.valrabex.Better.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrabex.Better.util.FontHelper;

/**
 * 自定义EditText， 主要用于设置自定义字体及取消Padding预留空间
 */
public class BtEditText extends EditText {

    public BtEditText(Context context) {
        super(context);
        initView();
    }

    public BtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        FontHelper.applyFont(this);
        setIncludeFontPadding(false);
    }

}
