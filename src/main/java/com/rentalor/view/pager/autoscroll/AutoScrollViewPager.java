/*
 * Turns pages on a timer posted to a main-looper Handler. startAutoScroll sets running and posts
 * scrollTask after interval, and scrollTask advances one page and reposts itself while running
 * stays true. dispatchTouchEvent pauses the timer between finger down and up when
 * stopScrollWhenTouch is on, and with b(true) turns a swipe past either end into a jump to the
 * other end. Detaching from the window drops the posted task but keeps running, so attaching again
 * resumes it.
 */
package com.rentalor.view.pager.autoscroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that turns to the next page every interval while auto scroll runs. With cycle on it
 * goes from the last page back to the first. A touch can stop the scrolling until the finger
 * lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * running is checked after each step, so a stopAutoScroll between posts ends the chain.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    /**
     * Delay between pages in milliseconds, as used by postDelayed.
     */
    private long interval = 3000;

    private boolean autoScroll = true;

    private boolean cycle = true;

    private boolean stopScrollWhenTouch = true;

    private boolean borderAnimation;

    private boolean slideBorderCycle;

    private boolean running;

    /**
     * Set only when a touch paused a running scroll, so lifting the finger restarts only what the
     * touch stopped.
     */
    private boolean stoppedByTouch;

    private float downX;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Whether startAutoScroll may start the scrolling. */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        if (!autoScroll) {
            stopAutoScroll();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /** Whether the jump between the last and the first page is animated. */
    public void a(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    /** Whether a swipe past the last (first) page goes on to the first (last). */
    public void b(boolean slideBorderCycle) {
        this.slideBorderCycle = slideBorderCycle;
    }

    public void startAutoScroll() {
        if (!autoScroll) {
            return;
        }
        running = true;
        // Removing first keeps repeated starts from queuing several tasks, which would turn pages
        // faster than interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page there is nothing to scroll to.
        if (count <= 1) {
            return;
        }
        // E.g. with 3 pages on page 2, next is 3; with cycle on the pager returns to page 0,
        // animated only after a(true), and with cycle off it stays where it is.
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (cycle) {
            setCurrentItem(0, borderAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && running) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        if (slideBorderCycle && getAdapter() != null && getAdapter().getCount() > 1) {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (action == MotionEvent.ACTION_MOVE) {
                int last = getAdapter().getCount() - 1;
                int current = getCurrentItem();
                // On page 0, a drag toward the previous page longer than the slop jumps to the
                // last page; returning true keeps this MOVE from the ViewPager. The mirror case
                // applies on the last page.
                if (current == 0 && ev.getX() - downX > getTouchSlop()) {
                    setCurrentItem(last, borderAnimation);
                    return true;
                } else if (current == last && downX - ev.getX() > getTouchSlop()) {
                    setCurrentItem(0, borderAnimation);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private float getTouchSlop() {
        // 24 dp, e.g. 48 px at density 2.
        return 24 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running survives detaching, so the timer restarts here with a full interval.
        if (running) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }
}
