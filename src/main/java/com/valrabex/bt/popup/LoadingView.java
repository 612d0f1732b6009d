/*
 * Centred loading indicator: a FrameLayout holding a 14dp themed message text and a 24dp progress
 * wheel, both centred on the same spot. createView builds both views and starts the wheel
 * spinning, and both remain visible until showProgress or showMessage switches which one is
 * displayed. The two toggles and getMessageText use fields that are only filled once createView
 * has run, so callers set the message text through the returned TextView after the view exists.
 */
package com.valrabex.bt.popup;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.progress.ProgressWheel;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.BantangFontText;

public class LoadingView extends BaseHolderView {
    private TextView messageText;
    private ProgressWheel progressWheel;

    public LoadingView(Activity activity) {
        super(activity);
    }

    private void addMessage(FrameLayout contentFL) {
        messageText = new BantangFontText(contentFL.getContext());
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The text colour is a ColorStateList from the resource that the theme attribute
        // loadingTextColor resolves to, so the colour can vary with the view's state.
        messageText.setTextColor(contentFL.getContext().getResources().getColorStateList(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.loadingTextColor)));
        contentFL.addView(messageText, LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.CENTER));
    }

    private void addProgress(FrameLayout contentFL) {
        progressWheel = new ProgressWheel(contentFL.getContext());
        // The wheel colour comes from resolveAttrData, the attribute's data value, whereas the
        // text colour goes through a resolved resource id.
        progressWheel.setColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.progressColor));
        progressWheel.setBarWidth(DensityUtil.dpToPx(2));
        // spin() runs at creation time, so the wheel is already turning when the loading view
        // first appears.
        progressWheel.spin();
        contentFL.addView(progressWheel, LayoutParamsUtil.frameParamsWithGravity(DensityUtil.dpToPx(24), DensityUtil.dpToPx(24), Gravity.CENTER));
    }

    @Override
    protected View createView(Activity activity, Object... objects) {
        FrameLayout contentFL = new FrameLayout(activity);

        addMessage(contentFL);
        addProgress(contentFL);

        return contentFL;
    }

    public TextView getMessageText() {
        return messageText;
    }

    /**
     * Shows the spinner and takes the message out of view.
     */
    public void showProgress() {
        ViewUtil.invisibleView(messageText);
        ViewUtil.showView(progressWheel);
    }

    public void showMessage() {
        ViewUtil.showView(messageText);
        ViewUtil.invisibleView(progressWheel);
    }
}
