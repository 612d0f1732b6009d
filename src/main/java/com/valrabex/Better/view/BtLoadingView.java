/*
 * Shared loading indicator. It is a padded frame with the loading background, holding a small logo
 * and a progress wheel, both centered on top of each other. Both children are built once in
 * initView. startLoading puts the logo image back and shows the frame. stopLoading hides the frame
 * and clears any animation on the logo, so the two calls are meant to be used as a pair.
 */
package com.valrabex.Better.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.AnimationUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.progress.ProgressWheel;
import com.valrabex.Better.R;
import com.valrabex.Better.base.HasTitleBar;
import com.valrabex.Better.util.ProgressWheelFactory;

/**
 * 应用全局公用的loading控件
 */
public class BtLoadingView extends FrameLayout implements HasTitleBar {

    private View logoView;
    private ProgressWheel progressWheel;

    public BtLoadingView(Context context) {
        super(context);
        initView();
    }

    public BtLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.bg_cm_loading);
        setPadding(padding, padding, padding, padding);
        logoView = createLogoView();
        // The wheel is created after the logo, so it is the later child and the frame draws it on
        // top of the logo.
        progressWheel = createProgressWheel();
    }

    // Property Create *********************************************************

    private ProgressWheel createProgressWheel() {
        ProgressWheel v = ProgressWheelFactory.create(getContext());
        addView(v, LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.CENTER));
        return v;
    }

    private View createLogoView() {
        View v = new View(getContext());
        v.setBackgroundResource(R.mipmap.ic_cm_loading_logo);
        // The logo has a fixed size of 13 by 18 dp, converted to pixels for the current screen
        // density.
        addView(v, LayoutParamsUtil.frameParamsWithGravity(DensityUtil.dpToPx(13.0F), DensityUtil.dpToPx(18.0F), Gravity.CENTER));
        return v;
    }

    // Property Operate *********************************************************

    private void resetLogo() {
        logoView.setBackgroundResource(R.mipmap.ic_cm_loading_logo);
    }

    private void clearLogoAnimation() {
        AnimationUtil.setAnimation(logoView, null);
    }

    // OPT Interface ***********************************************************

    /**
     * 开始loading
     */
    public void startLoading() {
        resetLogo();
        ViewUtil.showView(this);
    }

    /**
     * 停止loading
     */
    public void stopLoading() {
        // The frame is hidden before the animation is cleared. The logo background is only
        // restored on the next startLoading.
        ViewUtil.invisibleView(this);
        clearLogoAnimation();
    }

}
