/*
 * Both constructors route through initFont, so fields inflated from XML and fields built in code
 * get the same font setup.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrabex.bt.helper.FontManager;

/**
 * description：
 * <p>
 * 使用自定义字体的EditText.
 */
public class BantangFontEdit extends EditText {

    public BantangFontEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public BantangFontEdit(Context context) {
        super(context);
        initFont();
    }

    private void initFont(){
        FontManager.applyRegularFont(this);
        // Without font padding, the extra space above ascent and below descent is dropped, so the
        // box sits closer to the glyphs.
        setIncludeFontPadding(false);
    }

}
