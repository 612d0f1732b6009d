/*
 * Base frame for a fixed-height bar: each constructor calls init, which asks the subclass for its
 * content view, adds it full width and 48 dp tall, and leaves the frame invisible.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.DensityUtil;

public abstract class BaseToastView extends FrameLayout {
    public Context context;
    private View contentView;

    public BaseToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    //初始化
    public void init() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(48));
        // createContentView runs from the superclass constructor, so subclass fields are not yet
        // initialised when it is called.
        contentView = createContentView();
        addView(contentView, params);
        setVisibility(INVISIBLE);
    }

    public abstract View createContentView();

}
