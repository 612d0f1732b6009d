package com.rentalor.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/**
 * A part of a screen (header, bar, footer, popup) that builds its own content view with the
 * Activity, once, when it is constructed. The holder is no View itself: callers add
 * {@link #getContentView()} where they need it.
 */
public abstract class BaseHolderView {

    private final Activity activity;
    private final View contentView;
    private boolean showing;
    private Animation showAnimation;
    private Animation hideAnimation;
    private OnWidgetClickListener clickListener;

    public BaseHolderView(Activity activity) {
        // The cast passes a null array rather than an array holding one null, so createView sees
        // params == null.
        this(activity, (Object[]) null);
    }

    /**
     * @param params handed unchanged to {@link #createView(Activity, Object...)}; null when the
     *               holder is built with the Activity alone.
     */
    public BaseHolderView(Activity activity, Object... params) {
        this.activity = activity;
        this.contentView = createView(activity, params);
        // The holder starts shown only if the view createView returned is VISIBLE. INVISIBLE and
        // GONE both count as hidden, so the first show() runs.
        this.showing = contentView.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the content view. Runs inside the constructor, before the subclass's own field
     * initializers.
     */
    protected abstract View createView(Activity activity, Object... params);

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
        return showing;
    }

    /**
     * Makes the content view visible and runs the show animation, if one is set.
     *
     * @return false when it was showing already
     */
    public boolean show() {
        if (showing) {
            return false;
        }
        showing = true;
        // The view is made visible before the animation starts, because a GONE view is not drawn
        // and the animation would not be seen.
        contentView.setVisibility(View.VISIBLE);
        if (showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
        return true;
    }

    /**
     * Hides the content view: at once, or when the hide animation, if one is set, has ended.
     *
     * @return false when it was hidden already
     */
    public boolean hide() {
        if (!showing) {
            return false;
        }
        // The flag is cleared before the animation runs, so onHideAnimationEnd can tell whether a
        // show() came in the meantime.
        showing = false;
        if (hideAnimation != null) {
            contentView.startAnimation(hideAnimation);
        } else {
            contentView.setVisibility(View.GONE);
        }
        return true;
    }

    public void setShowAnimation(Animation animation) {
        showAnimation = animation;
    }

    public void setHideAnimation(Animation animation) {
        hideAnimation = animation;
        if (animation != null) {
            // This replaces any listener set on the Animation before. An Animation shared by two
            // holders hides only the holder that set it last.
            animation.setAnimationListener(new HideAnimationListener(this));
        }
    }

    /**
     * Called when the hide animation ends; a show() in the meantime keeps the view visible.
     */
    void onHideAnimationEnd() {
        if (!showing) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the host when it is destroyed; subclasses release what they hold.
     */
    public void onDestroy() {
    }

    public void setClickListener(OnWidgetClickListener listener) {
        clickListener = listener;
    }

    /**
     * Passes a click on one of the holder's views to the listener, if one is set.
     */
    public void dispatchClick(View view) {
        if (clickListener != null) {
            clickListener.onWidgetViewClick(view);
        }
    }
}
