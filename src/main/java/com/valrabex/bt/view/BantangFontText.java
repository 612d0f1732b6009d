/*
 * Both constructors go through initFont, so every instance gets the regular font and loses font
 * padding in the same way.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrabex.bt.helper.FontManager;

/**
 * description：
 * <p>
 * 使用自定义字体的TextView.
 */
public class BantangFontText extends TextView {

    public BantangFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public BantangFontText(Context context) {
        super(context);
        initFont();
    }

    private void initFont(){
        FontManager.applyRegularFont(this);
        // Dropping font padding removes the space above ascent and below descent, which lets the
        // label line up tightly with neighbours.
        setIncludeFontPadding(false);
    }

}
