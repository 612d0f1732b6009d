/*
 * A RadioButton whose two constructors both pass it to FontManager.applyRegularFont, so instances
 * inflated from XML or built in code are set up alike.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valrabex.bt.helper.FontManager;

public class BanTangFontRadioButton extends RadioButton {

    public BanTangFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.applyRegularFont(this);
    }

    public BanTangFontRadioButton(Context context) {
        super(context);
        FontManager.applyRegularFont(this);
    }

}
