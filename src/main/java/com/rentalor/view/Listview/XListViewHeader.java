/*
 * Builds a header made of a container of changeable height that holds a fixed 60dp content row
 * with a wheel, a hint and a time line. Owners drag or animate the height with setVisibleHeight
 * and compare it with getContentHeight. setState sets the hint, and refreshed stamps the time.
 * Nothing here ties the state to the height; the owner keeps the two in step.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.view.progress.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-to-refresh header of an XListView (and of a ScrollableLayout): a hint, the time of the
 * last refresh and a progress wheel, shown at a height that follows the pull.
 */
public class XListViewHeader extends LinearLayout {

    /**
     * Values for setState; any other value is treated like STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;

    public static final int STATE_READY = 1;

    public static final int STATE_REFRESHING = 2;

    private final LinearLayout container;

    /**
     * 60dp in pixels, fixed at construction: 120px at density 2.
     */
    private final int contentHeight;

    private final TextView hintTextView;

    private final TextView timeTextView;

    private final ProgressWheel progressView;

    private int state = STATE_NORMAL;

    public XListViewHeader(Context context) {
        this(context, null);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        contentHeight = (int) (60 * density);
        container = new LinearLayout(context);
        // Bottom gravity pins the content to the container's bottom edge, so a short container
        // shows the bottom of the content row.
        container.setGravity(Gravity.BOTTOM);
        // Starts at height 0; setVisibleHeight changes only this container's height.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

        progressView = new ProgressWheel(context);
        progressView.setBarWidth((int) (2 * density));
        int wheel = (int) (20 * density);
        LayoutParams wheelParams = new LayoutParams(wheel, wheel);
        wheelParams.rightMargin = (int) (10 * density);
        content.addView(progressView, wheelParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        hintTextView = createText(context, 14);
        timeTextView = createText(context, 11);
        texts.addView(hintTextView);
        texts.addView(timeTextView);
        content.addView(texts);

        // Starts collapsed, showing the pull hint.
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }

    private static TextView createText(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.GRAY);
        return view;
    }

    public TextView getHintTextView() {
        return hintTextView;
    }

    public TextView getTimeTextView() {
        return timeTextView;
    }

    public ProgressWheel getProgressView() {
        return progressView;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores any value. The wheel spins only in STATE_REFRESHING and is stopped in every other
     * state.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_READY:
                hintTextView.setText("松开刷新数据");
                progressView.stopSpinning();
                break;
            case STATE_REFRESHING:
                hintTextView.setText("正在刷新...");
                progressView.spin();
                break;
            default:
                hintTextView.setText("下拉刷新");
                progressView.stopSpinning();
                break;
        }
    }

    /** Marks the end of a refresh: the time line tells when the data was last refreshed. */
    public void refreshed() {
        // Hours and minutes of the current moment, formatted with Locale.CHINA.
        timeTextView.setText("最后更新: " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
    }

    public void setTextColor(int color) {
        hintTextView.setTextColor(color);
        timeTextView.setTextColor(color);
    }

    /** The height at which the header is fully shown; a pull past it is ready to refresh. */
    public int getContentHeight() {
        return contentHeight;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Negative heights, such as from an upward drag larger than the header, are clamped to 0.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Reads the height last set rather than a measured one, so it is current before layout
        // runs.
        return container.getLayoutParams().height;
    }
}
