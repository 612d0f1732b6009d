/*
 * Gathers view helpers that tolerate null: the methods that take a view or pager do nothing, or
 * give "" or null, when it is null. Text reads go through getText, compound drawables through
 * setCompoundDrawable, and recycleImage through getBitmap2. setScrollDuration swaps a ViewPager's
 * private scroller for FixedDurationScroller by reflection.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Visibility, views built in code, text, compound drawables, backgrounds and bitmaps of views.
 */
public class ViewUtil {

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void goneView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void invisibleView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /** An empty view of that height, full width, for list headers and footers or between views. */
    public static View createSpacer(Context context, int height) {
        View view = new View(context);
        // AbsListView params are the type a list view gives its rows, so the spacer fits as a
        // header, footer or row; the height is in pixels.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public static ListView createListView(Activity activity, int id) {
        ListView listView = new ListView(activity);
        listView.setId(id);
        return listView;
    }

    public static ExpandableListView createExpandableListView(Activity activity, int id) {
        ExpandableListView listView = new ExpandableListView(activity);
        listView.setId(id);
        return listView;
    }

    public static FrameLayout createFrameLayout(Activity activity, int id) {
        FrameLayout layout = new FrameLayout(activity);
        layout.setId(id);
        return layout;
    }

    public static View inflateLayout(Activity activity, int layoutId) {
        // With a null root, the layout_ attributes on the layout's root are not applied, so the
        // caller sets params when adding the view.
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        // The cast is unchecked: a T that does not match the found view fails with
        // ClassCastException where the result is assigned, and a missing id gives null.
        return (T) activity.findViewById(id);
    }

    public static String getText(TextView view) {
        // Both a null view and a null text read as "", which isTextEmpty and isTextBlank rely on.
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString();
    }

    public static String getTrimmedText(TextView view) {
        return getText(view).trim();
    }

    public static boolean isTextEmpty(TextView view) {
        return getText(view).length() == 0;
    }

    public static boolean isTextBlank(TextView view) {
        return getTrimmedText(view).length() == 0;
    }

    public static void setLeftDrawable(TextView view, int drawableId) {
        setCompoundDrawable(view, 0, drawableId);
    }

    public static void setTopDrawable(TextView view, int drawableId) {
        setCompoundDrawable(view, 1, drawableId);
    }

    public static void setRightDrawable(TextView view, int drawableId) {
        setCompoundDrawable(view, 2, drawableId);
    }

    public static void setBottomDrawable(TextView view, int drawableId) {
        setCompoundDrawable(view, 3, drawableId);
    }

    /** Replaces one compound drawable (0 left, 1 top, 2 right, 3 bottom; id 0 removes it) and keeps the others. */
    private static void setCompoundDrawable(TextView view, int side, int drawableId) {
        if (view == null) {
            return;
        }
        // getCompoundDrawables gives four entries, left, top, right, bottom, and the side index
        // picks among them; e.g. setRightDrawable(view, 0) clears only entry 2.
        Drawable[] drawables = view.getCompoundDrawables();
        drawables[side] = drawableId == 0 ? null : ContextCompat.getDrawable(view.getContext(), drawableId);
        // The intrinsic-bounds setter sizes each drawable to its own width and height, so the new
        // one needs no setBounds.
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void setImageRes(ImageView view, int drawableId) {
        if (view != null) {
            view.setImageResource(drawableId);
        }
    }

    public static void setBackgroundCompat(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }

    /** The view drawn into a new bitmap; a view not laid out yet is measured at its wanted size first. */
    public static Bitmap captureBitmap(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED lets the view report the size its content wants, with no limit from a
            // parent.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // A view still of zero size, e.g. one with no content, gives null, since createBitmap
        // refuses zero dimensions.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // The caller owns the bitmap; ARGB_8888 takes four bytes per pixel, so a 100 by 200 view
        // costs 80,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap the image view shows, or null when it shows none. */
    public static Bitmap getBitmap2(ImageView view) {
        if (view == null) {
            return null;
        }
        Drawable drawable = view.getDrawable();
        // Other drawables, such as colours or shapes, give null, as does a view showing nothing.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Takes the bitmap off the image view and recycles it. */
    public static void recycleImage(ImageView view) {
        Bitmap bitmap = getBitmap2(view);
        if (view != null) {
            // The drawable is cleared before recycling so the view no longer points at the bitmap
            // handed to BitmapUtil.recycle.
            view.setImageDrawable(null);
        }
        BitmapUtil.recycle(bitmap);
    }

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view != null && listener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /** Makes the pager's page changes (setCurrentItem with smooth scroll) take that many milliseconds. */
    public static void setScrollDuration(ViewPager pager, int duration) {
        if (pager == null) {
            return;
        }
        try {
            // sInterpolator is static, so it is read with a null receiver; reusing it keeps the
            // pager's easing and changes only the time.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // The new scroller replaces mScroller on this pager only; the try leaves the pager as
            // it was if either field lookup fails.
            scrollerField.set(pager, new FixedDurationScroller(pager.getContext(),
                    (Interpolator) interpolatorField.get(null), duration));
        } catch (Exception e) {
            // a ViewPager without these fields keeps its own scroller
        }
    }

    private static class FixedDurationScroller extends Scroller {

        private final int duration;

        FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        /**
         * The duration ViewPager passes is dropped, so every scroll started here lasts the fixed
         * time. With 600, a one-page jump and a settle after a short fling both take 600 ms.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
