/*
 * Measures a LinearLayoutManager's RecyclerView to fit its items when a dimension is not fixed.
 * Each child is measured off-screen, and the sizes are summed along the orientation until the
 * parent's limit is reached; when both dimensions are EXACTLY, the normal measurement is used.
 * childSizes is shared by recordChildSize, measureChild and onMeasure, and setOrientation resets
 * it. Reflection on RecyclerView.LayoutParams marks decoration insets dirty so that they are
 * recomputed, and is switched off for good after the first failure.
 */
package com.valrabex.bt.activity.publish.article;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    // Internal field to access insets dirty flag.
    private static boolean reflectionEnabled = true;
    /**
     * Looked up once, on the first successful attempt, and reused afterwards.
     */
    private static Field insetsDirtyField = null;

    // Cached child size.
    private final int[] childSizes = new int[2];
    /**
     * Main-axis size that seeds childSizes before any child is measured.
     */
    private int defaultSize = 100;

    // Overscroll mode to apply.
    private int scrollMode = RecyclerView.OVER_SCROLL_ALWAYS;

    // Reused decoration bounds and measuring flags.
    private final Rect decorRect = new Rect();
    private boolean skipLayout;
    private final RecyclerView recyclerView = null;


    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Creates an UNSPECIFIED MeasureSpec.
     */
    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Called for positions the adapter has but the state does not yet contain; does nothing.
     */
    private void onFillExtra(int position) {

    }

    /**
     * Cache the child size the first time it is laid out.
     */
    private void recordChildSize(int width, int height, boolean vertical) {
        // Seeds only once, while both entries are zero. The main-axis entry gets defaultSize and
        // the cross-axis entry gets the parent's size; for example, vertical with width 720 gives
        // {720, 100}.
        if (childSizes[0] == 0 && childSizes[1] == 0) {
            if (vertical) {
                childSizes[0] = width;
                childSizes[1] = defaultSize;
            } else {
                childSizes[0] = defaultSize;
                childSizes[1] = height;
            }
        }
    }

    /**
     * Marks the insets of the layout params as dirty via reflection. Once the field
     * cannot be found or set, reflection is switched off.
     */
    private static void invalidateInsets(RecyclerView.LayoutParams lp) {
        // reflectionEnabled is static, so one failed attempt disables reflection for every
        // instance.
        if (reflectionEnabled) {
            try {
                if (insetsDirtyField == null) {
                    // Name of a private support-library field; a RecyclerView that lacks it throws
                    // NoSuchFieldException and turns reflection off.
                    insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    insetsDirtyField.setAccessible(true);
                }
                insetsDirtyField.set(lp, true);
            } catch (NoSuchFieldException e) {
                disableReflection();
            } catch (IllegalAccessException e) {
                disableReflection();
            }
        }
    }

    private static void disableReflection() {
        reflectionEnabled = false;
    }

    /**
     * Measures the child at the given position, stores its decorated size including
     * margins in dimensions, and recycles it again.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        View child;
        try {
            // A position the recycler cannot provide leaves dimensions unchanged, so the caller
            // reuses the previous child's size.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException ie) {
            return;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        int hMargin = p.leftMargin + p.rightMargin;
        int vMargin = p.topMargin + p.bottomMargin;

        // Set invalid, so we can calculate the decorated size correctly.
        invalidateInsets(p);

        // Fills the layout params' decoration insets, which the four decoration getters below
        // read.
        calculateItemDecorationsForChild(child, decorRect);

        int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);
        // Padding, margins and decorations count as space already used, so the child is measured
        // in what remains.
        int childWidthSpec = getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration,
                p.width, canScrollHorizontally());
        int childHeightSpec = getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration,
                p.height, canScrollVertically());
        child.measure(childWidthSpec, childHeightSpec);

        // The stored sizes include decorations and margins, so summing them gives the space the
        // list needs.
        dimensions[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        dimensions[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

        // Marked dirty again so that the real layout pass recomputes the insets instead of keeping
        // these.
        invalidateInsets(p);

        // The measured view goes back to the recycler so it can be reused for layout.
        recycler.recycleView(child);
    }

    /**
     * This method either measures based on the dimensions provided or based on the wrapped
     * dimension of any children.
     */
    @Override public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);

        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        // Despite the name, this is true for both AT_MOST and EXACTLY, which means the parent
        // gives a size limit.
        final boolean wrappedWidth = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean wrappedHeight = heightMode != View.MeasureSpec.UNSPECIFIED;

        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;

        final int unspecified = makeUnspecifiedSpec();

        // There is nothing to wrap when both sizes are fixed.
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean vertical = getOrientation() == VERTICAL;
        // Gives childSizes a starting value for the case where the first measureChild returns
        // early.
        recordChildSize(widthSize, heightSize, vertical);

        int width = 0;
        int height = 0;

        recycler.clear();
        final int stateItemCount = state.getItemCount();
        final int adapterItemCount = getItemCount();
        // Iterates the adapter's count; positions beyond the state's count are not measured and
        // reuse the last cached size.
        for (int i = 0; i < adapterItemCount; i++) {
            if (vertical) {
                if (!skipLayout) {
                    if (i < stateItemCount) {
                        // The height is measured as unspecified so the child reports its own
                        // height, and childSizes is then overwritten with the result.
                        measureChild(recycler, i, widthSize, unspecified, childSizes);
                    } else {
                        onFillExtra(i);
                    }
                }
                // Heights add up, and the width comes from the first child only.
                height += childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
                // Stops once the parent's limit is reached; for example, AT_MOST 500 with 120 px
                // items stops at the fifth item with a sum of 600.
                if (wrappedHeight && height >= heightSize) {
                    break;
                }
            } else {
                if (!skipLayout) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecified, heightSize, childSizes);
                    } else {
                        onFillExtra(i);
                    }
                }
                width += childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
                if (wrappedWidth && width >= widthSize) {
                    break;
                }
            }
        }
        // A size that is not exact gets padding and is clipped to the limit; continuing the
        // example, 600 plus 0 padding becomes min(600, 500) = 500.
        if (exactWidth) {
            width = widthSize;
        } else {
            width += getPaddingLeft() + getPaddingRight();
            if (wrappedWidth) {
                width = Math.min(width, widthSize);
            }
        }

        if (exactHeight) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (wrappedHeight) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);

        if (recyclerView != null) {
            // Manage over scrolling.
            if (scrollMode == RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS) {
                final boolean contentFits = (vertical && (!wrappedHeight || height < heightSize))
                        || (!vertical && (!wrappedWidth || width < widthSize));
                ViewCompat.setOverScrollMode(recyclerView, contentFits ? ViewCompat.OVER_SCROLL_NEVER : ViewCompat.OVER_SCROLL_ALWAYS);
            }
        }
    }

    @Override public void setOrientation(int orientation) {
        // This can run from the LinearLayoutManager constructor, before this class's field
        // initializers, while childSizes is still null.
        if (childSizes != null) {
            // A new orientation invalidates the cached sizes, since the main and cross axes swap.
            if (getOrientation() != orientation) {
                childSizes[0] = 0;
                childSizes[1] = 0;
            }
        }
        super.setOrientation(orientation);
    }

}
