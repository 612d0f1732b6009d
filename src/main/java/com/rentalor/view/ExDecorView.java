package com.rentalor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Root of a page: a content frame, and over its top a title bar, which stays gone until something
 * is put into it. Views added with addView float over both. The title bar is a background view
 * under a row of left items, a middle title and right items, built in code.
 */
public class ExDecorView extends FrameLayout {

    /**
     * Sizes in dp and sp; dp() turns them into pixels, so 48 dp is 144 px at density 3.
     */
    static final int TITLE_HEIGHT_DP = 48;
    static final int TITLE_TEXT_SP = 17;
    static final int BUTTON_TEXT_SP = 15;
    static final int BUTTON_PADDING_DP = 12;

    private final FrameLayout contentFrame;
    private final FrameLayout titleBar;
    private final View backgroundView;
    private final LinearLayout titleContent;
    private final LinearLayout leftLayout;
    private final FrameLayout middleLayout;
    private final LinearLayout rightLayout;

    public ExDecorView(Context context) {
        super(context);
        int titleHeight = dp(TITLE_HEIGHT_DP);

        contentFrame = new FrameLayout(context);
        // Gives the frame an id so it can be looked up by id.
        contentFrame.setId(View.generateViewId());
        // FrameLayout draws children in the order they are added. The content frame goes first so
        // the title bar added below draws over it.
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleBar = new FrameLayout(context);
        // A gone bar takes no space; showTitleBar makes it visible when the first item is put in.
        titleBar.setVisibility(View.GONE);
        backgroundView = new View(context);
        titleBar.addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleContent = new LinearLayout(context);
        titleContent.setOrientation(LinearLayout.HORIZONTAL);
        titleContent.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleContent.addView(leftLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        middleLayout = new FrameLayout(context);
        // Width 0 with weight 1 gives the middle only the space the left and right items leave. A
        // long title then cannot push the right items out of the bar.
        titleContent.addView(middleLayout, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleContent.addView(rightLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleBar.addView(titleContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight, Gravity.TOP));
    }

    private int dp(float value) {
        // The cast truncates: 12 dp at density 1.33 is 15.96, which gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the title bar and moves the content below it.
     */
    private void showTitleBar() {
        // Only the first call sets the margin. No shown method hides the bar again, so the content
        // stays moved down by the bar's fixed height.
        if (titleBar.getVisibility() != View.VISIBLE) {
            titleBar.setVisibility(View.VISIBLE);
            ((LayoutParams) contentFrame.getLayoutParams()).topMargin = titleBar.getLayoutParams().height;
            contentFrame.requestLayout();
        }
    }

    public View getTitleView() {
        return titleBar;
    }

    public int getTitleBarHeight() {
        return titleBar.getLayoutParams().height;
    }

    /**
     * The view under the title bar's items; its background is the title bar's.
     */
    public View getBackgroundView() {
        return backgroundView;
    }

    /**
     * The middle of the title bar, where its title sits.
     */
    public View getContentView() {
        return middleLayout;
    }

    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        contentFrame.addView(view, params);
    }

    public void addTitleLeftView(View view) {
        showTitleBar();
        leftLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addTitleRightView(View view, ViewGroup.LayoutParams params) {
        showTitleBar();
        rightLayout.addView(view, params);
    }

    /**
     * Puts a view in the middle of the title bar, in place of what was there.
     */
    public void addTitleMiddleView(View view, ViewGroup.LayoutParams params) {
        showTitleBar();
        // The middle holds at most one view.
        middleLayout.removeAllViews();
        middleLayout.addView(view, params);
    }

    /**
     * Adds a back button (an arrow drawn in code) at the left end of the title bar.
     */
    public ImageView addBackButton(OnClickListener listener) {
        // A chevron drawn on a 24 x 24 grid. PathShape scales the grid to the drawable's bounds.
        Path arrow = new Path();
        arrow.moveTo(15, 5);
        arrow.lineTo(8, 12);
        arrow.lineTo(15, 19);
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(arrow, 24, 24));
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        // The canvas is scaled along with the path, so the width is in grid units: 2 units at a 24
        // dp size is 2 dp.
        drawable.getPaint().setStrokeWidth(2);
        drawable.getPaint().setColor(Color.GRAY);
        drawable.setIntrinsicWidth(dp(24));
        drawable.setIntrinsicHeight(dp(24));
        ImageView button = new ImageView(getContext());
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageDrawable(drawable);
        // A minimum width equal to the bar height makes the tap area at least square.
        button.setMinimumWidth(getTitleBarHeight());
        button.setOnClickListener(listener);
        addTitleLeftView(button);
        return button;
    }

    /**
     * Puts a title text in the middle of the title bar.
     */
    public TextView addTitleText(CharSequence text) {
        TextView titleView = new TextView(getContext());
        titleView.setText(text);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SP);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // This LayoutParams is FrameLayout's, matching middleLayout, so the CENTER gravity takes
        // effect.
        addTitleMiddleView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return titleView;
    }

    /**
     * Adds a text button at the left end of the title bar.
     */
    public TextView addTitleLeftTextView(String text, OnClickListener listener) {
        TextView button = createTextButton(text, listener);
        addTitleLeftView(button);
        return button;
    }

    /**
     * Adds a text button at the right end of the title bar.
     */
    public TextView addTextButton(String text, OnClickListener listener) {
        TextView button = createTextButton(text, listener);
        addTitleRightView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    private TextView createTextButton(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, BUTTON_TEXT_SP);
        button.setGravity(Gravity.CENTER);
        int padding = dp(BUTTON_PADDING_DP);
        // Horizontal padding only; the height comes from the MATCH_PARENT the rows give.
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(listener);
        return button;
    }
}
