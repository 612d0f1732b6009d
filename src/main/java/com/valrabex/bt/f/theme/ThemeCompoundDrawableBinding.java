package com.valrabex.bt.f.theme;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.DebugLog;

/**
 * 绑定文字方向drawable图片的主题binding
 *
 */
public class ThemeCompoundDrawableBinding extends ThemeAttrBinding {

    private int direction;

    public ThemeCompoundDrawableBinding(View view, int attrRes, int direction) {
        super(view, attrRes);
        this.direction = direction;
    }

    @Override
    public void apply(Resources.Theme theme, int changeFlags) {
        if (view != null && view instanceof TextView) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(attrRes, typedValue, true);
            int attrResId = typedValue.resourceId;
            TextView textView = (TextView) view;
            DebugLog.debug("compundDrawable", "compundDrawable direct=" + direction + ", resId=" + attrResId);
            // direction: 0 左, 1 上, 2 右, 3 下
            switch (direction) {

                case 0:
                    textView.setCompoundDrawablesWithIntrinsicBounds(attrResId, 0, 0, 0);
                    break;

                case 1:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, attrResId, 0, 0);
                    break;

                case 2:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, attrResId, 0);
                    break;

                case 3:
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, attrResId);
                    break;
            }
        }
    }
}
