package com.valrabex.bt.view.pimage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.valrabex.bt.bean.publish.pimage.TagInfo;

/**
 * One tag drawn by a {@link TagView}: its place in view pixels (x, y: the dot), the rectangles
 * of its parts, the touch state and the reveal animation (revealWidth grows from 0 to
 * revealExtent to show the text, and shrinks back to hide or delete it).
 * Animation states: -1 none (shown or hidden at once), 0 show, 1 hide, 2 delete.
 */
class TagViewItem {
    private static final long ANIM_DURATION = 300;

    final TagInfo tagInfo;
    final boolean rightStyle;
    /** Dot position in view pixels; NaN until the item has been placed from its TagInfo. */
    float x;
    float y;

    final RectF handleRect = new RectF();
    final RectF contentRect = new RectF();
    final RectF topRect = new RectF();
    final RectF middleRect = new RectF();
    final RectF bottomRect = new RectF();
    int topTextWidth;
    int middleTextWidth;
    int bottomTextWidth;

    /** How far the text reaches from the dot; the animation reveals up to it. */
    float revealExtent;
    /**
     * Starts at 0, so the text is hidden until an animation runs or state -1 sets it.
     */
    Float revealWidth = 0f;

    boolean deleteTouched;
    boolean contentTouched;
    boolean dragging;

    private int animState = -1;
    private boolean hidden;
    private ValueAnimator animator;
    private TagViewCallback callback;

    TagViewItem(TagInfo tagInfo, float x, float y, boolean rightStyle) {
        this.tagInfo = tagInfo;
        this.x = x;
        this.y = y;
        this.rightStyle = rightStyle;
    }

    TagViewItem(TagInfo tagInfo, boolean rightStyle) {
        // NaN marks an item not yet placed; needsInitialPosition checks for it.
        this(tagInfo, Float.NaN, Float.NaN, rightStyle);
    }

    void setCallback(TagViewCallback callback) {
        this.callback = callback;
    }

    boolean needsInitialPosition() {
        return Float.isNaN(x) || Float.isNaN(y);
    }

    /** The rectangles are built from the current text; {@link #resetAnimation()} drops them. */
    boolean isLayoutValid() {
        return !contentRect.isEmpty();
    }

    boolean isHidden() {
        return hidden;
    }

    boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    void setAnimState(int state) {
        // The previous animation is dropped without its end callback, so its final state is never
        // applied.
        cancelAnimator();
        animState = state;
        if (state == -1) {
            // shown or hidden at once: the view's visible flag decides whether it is drawn
            hidden = false;
            // Float.MAX_VALUE reveals the whole text, whatever revealExtent is.
            revealWidth = Float.MAX_VALUE;
            return;
        }
        // Cleared even for a hide or delete, so the item keeps drawing while its text shrinks;
        // hidden is set when the animation finishes.
        hidden = false;
        final boolean show = state == 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Example: with revealExtent 120 and f 0.25, a show gives 30 and a hide gives 90.
                // revealExtent is read on every frame, so a new layout takes effect mid-animation.
                revealWidth = revealExtent * (show ? f : 1f - f);
                if (callback != null) {
                    callback.onAnimationUpdate(TagViewItem.this);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinished();
            }
        });
        animator.start();
    }

    private void onAnimationFinished() {
        animator = null;
        // After a show, MAX_VALUE rather than revealExtent leaves the full text visible if its
        // width changes later.
        revealWidth = animState == 0 ? Float.MAX_VALUE : 0f;
        hidden = animState == 1 || animState == 2;
        if (callback != null) {
            callback.onAnimationEnd(this, animState == 2);
        }
    }

    /** Ends a running animation at once; toEnd jumps to its last frame (else it just stops). */
    void finishAnimation(boolean toEnd) {
        if (animator == null) {
            return;
        }
        if (toEnd) {
            // end() still runs the end listener, so the final state and the callback apply. The
            // other branch removes listeners first, which leaves revealWidth where it stopped.
            animator.end();
        } else {
            cancelAnimator();
        }
    }

    /** Stops any animation and drops the layout, so the item is laid out again from its text. */
    void resetAnimation() {
        cancelAnimator();
        hidden = false;
        // An empty contentRect makes isLayoutValid false.
        contentRect.setEmpty();
    }

    private void cancelAnimator() {
        if (animator != null) {
            ValueAnimator a = animator;
            // Nulled first, so isAnimating is already false while the animator is torn down.
            animator = null;
            // cancel() also calls onAnimationEnd. Removing the listeners keeps onAnimationFinished
            // from running.
            a.removeAllListeners();
            a.cancel();
        }
    }

    void clearTouchState() {
        deleteTouched = false;
        contentTouched = false;
        dragging = false;
    }

    /** The delete handle was tapped: the tag's place is dropped, the delete animation removes it. */
    void onDeleteClicked() {
        tagInfo.setX(-1);
        tagInfo.setY(-1);
    }
}
