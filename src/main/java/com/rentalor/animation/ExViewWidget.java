package com.rentalor.animation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A part of a screen that works on a view it is handed (a view of the Activity's layout, or one
 * its caller built), not on one of its own making.
 */
public abstract class ExViewWidget {

    private final Activity activity;
    private final View contentView;
    private OnWidgetClickListener clickListener;

    /**
     * @param params handed unchanged to {@link #onInitView(View, Object...)}
     */
    public ExViewWidget(Activity activity, View contentView, Object... params) {
        this.activity = activity;
        this.contentView = contentView;
        // activity and contentView are assigned first, so onInitView can already use getActivity()
        // and getContentView().
        onInitView(contentView, params);
    }

    /**
     * Finds and sets up the widget's views. Runs inside the constructor, before the subclass's own
     * field initializers.
     */
    protected abstract void onInitView(View contentView, Object... params);

    public Activity getActivity() {
        return activity;
    }

    public View getContentView() {
        return contentView;
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public boolean isShowing() {
        // Visibility is read from the view each time, with no stored flag. INVISIBLE counts as
        // hidden, and changes made on the view directly are seen.
        return contentView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        contentView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE, so the view also gives up its space in the layout.
        contentView.setVisibility(View.GONE);
    }

    public void setClickListener(OnWidgetClickListener listener) {
        clickListener = listener;
    }

    /**
     * Passes a click on one of the widget's views to the listener, if one is set.
     */
    public void dispatchClick(View view) {
        if (clickListener != null) {
            clickListener.onWidgetViewClick(view);
        }
    }

    /**
     * Handed on by the host for the activities that the widget started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Called by the host when it is destroyed; subclasses release what they hold.
     */
    public void onDestroy() {
    }
}
