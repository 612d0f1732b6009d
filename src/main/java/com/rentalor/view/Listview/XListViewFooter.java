/*
 * Builds a 50dp content row holding a progress wheel and a hint line. setLoading switches between
 * the idle hint with the wheel gone and the loading text with the wheel spinning. XListView reads
 * isLoading to allow only one load at a time.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.view.progress.ProgressWheel;

/**
 * The load-more footer of an XListView: a hint to tap for more, or a wheel and the loading text
 * while the next page loads.
 */
class XListViewFooter extends LinearLayout {

    private final LinearLayout content;

    private final TextView hintView;

    private final ProgressWheel progressView;

    /**
     * Shown only while loading; setLoadingText replaces it.
     */
    private String loadingText = "正在加载...";

    private boolean loading;

    XListViewFooter(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // Sizes scale with screen density: at density 2 the row is 100px tall and the wheel is
        // 36px.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));
        progressView = new ProgressWheel(context);
        progressView.setBarWidth((int) (2 * density));
        int wheel = (int) (18 * density);
        LayoutParams wheelParams = new LayoutParams(wheel, wheel);
        wheelParams.rightMargin = (int) (8 * density);
        content.addView(progressView, wheelParams);
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintView.setTextColor(Color.GRAY);
        content.addView(hintView);
        // Gives the footer its idle look from the start.
        setLoading(false);
    }

    TextView getHintView() {
        return hintView;
    }

    boolean isLoading() {
        return loading;
    }

    void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            hintView.setText(loadingText);
            progressView.setVisibility(View.VISIBLE);
            progressView.spin();
        } else {
            hintView.setText("点击加载更多");
            progressView.stopSpinning();
            progressView.setVisibility(View.GONE);
        }
    }

    void setLoadingText(String text) {
        loadingText = text;
        // When not loading, the new text waits for the next setLoading(true).
        if (loading) {
            hintView.setText(text);
        }
    }

    /** Shows or hides the footer's content; the footer stays in the list at zero height. */
    void setContentShown(boolean shown) {
        content.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    boolean isContentShown() {
        return content.getVisibility() == View.VISIBLE;
    }
}
