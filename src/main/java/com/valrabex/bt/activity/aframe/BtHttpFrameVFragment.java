package com.valrabex.bt.activity.aframe;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.lib.activity.JzydHttpFrameFragment;

/**
 * A page that loads its data (the request of {@link #readCache}) and shows a loading view, the
 * content, or a tip on failure; {@link #isValidData} decides whether the answer is shown. The
 * views are laid over the content set with setContentLayout: a backdrop (the empty view, over the
 * content while loading), the tip and the loading indicator. A tap on the tip calls retryLoad.
 * Further requests of the page run by an id of the page's choosing (request), at most one per id.
 */
public abstract class BtHttpFrameVFragment<T> extends JzydHttpFrameFragment<T> {

    private View contentView;

    private View emptyView;

    private TextView tipView;

    private ProgressBar loadingView;

    /** Icon and text of the tip; 0 for none. */
    private int tipImageRes;

    private int tipTextRes;


    @Override
    public void setContentLayout(View view) {
        contentView = view;
        super.setContentLayout(view);
    }

    /**
     * Adds the backdrop, tip and loading views over the content, the first time one is needed.
     */
    private void attachStateViews() {
        // loadingView is set last, so it marks that all three views exist. Later calls add
        // nothing.
        if (loadingView != null) {
            return;
        }
        FrameLayout frame = getDecorView().getContentFrame();
        // Added first of the three, so the tip and the loading indicator are drawn above it.
        emptyView = new View(getActivity());
        emptyView.setVisibility(View.GONE);
        frame.addView(emptyView, LayoutParamsUtil.frameMatchParams());

        tipView = new TextView(getActivity());
        tipView.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView.setTextColor(Color.GRAY);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Gap of 13 dp between the icon and the text below it.
        tipView.setCompoundDrawablePadding(DensityUtil.dpToPx(13));
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        frame.addView(tipView, LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.CENTER));

        loadingView = new ProgressBar(getActivity());
        loadingView.setVisibility(View.GONE);
        frame.addView(loadingView, LayoutParamsUtil.frameParamsWithGravity(LayoutParamsUtil.WRAP_CONTENT, LayoutParamsUtil.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Called by a tap on the tip: loads the page again.
     */
    protected void retryLoad() {
        load();
    }

    /**
     * The icon of the tip shown when the page has nothing to show.
     */
    public void setLoadingPadding(int imageRes) {
        // Only stored; it takes effect at the next showErrorView.
        tipImageRes = imageRes;
    }

    /**
     * The text of the tip shown when the page has nothing to show.
     */
    public void setEmptyTextResource(int textRes) {
        // Only stored; 0 shows the tip without text.
        tipTextRes = textRes;
    }

    @Override
    protected void showLoadingView() {
        attachStateViews();
        // The tip is gone while loading, so it takes no taps until a failure shows it again.
        ViewUtil.goneView(tipView);
        ViewUtil.showView(loadingView);
    }

    @Override
    public void hideLoading() {
        attachStateViews();
        ViewUtil.goneView(loadingView);
    }

    @Override
    protected void showErrorView() {
        showLoadingState(tipImageRes, tipTextRes);
    }

    /**
     * Shows the tip with this icon and text (0 for none).
     */
    protected void showLoadingState(int imageRes, int textRes) {
        attachStateViews();
        // The icon is the top drawable, above the text; 0 removes it.
        tipView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        // setText with id 0 would fail the resource lookup, so 0 means empty text.
        if (textRes == 0) {
            tipView.setText("");
        } else {
            tipView.setText(textRes);
        }
        ViewUtil.showView(tipView);
    }

    /**
     * Adds a child fragment into the view with the id.
     */
    public void addFragment(int containerId, Fragment fragment) {
        // A plain commit throws if called after the state is saved.
        getChildFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * Puts a child fragment into the view with the id, in place of the one shown there.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        // Allows state loss, so a replace after the state is saved still runs, but it may not
        // survive a restore.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void hideContentView() {
        // Invisible, not gone, so the content keeps its size and place under the backdrop.
        ViewUtil.invisibleView(contentView);
    }

    @Override
    protected void showEmptyView() {
        attachStateViews();
        ViewUtil.showView(emptyView);
    }

    @Override
    protected void hideEmptyView() {
        attachStateViews();
        ViewUtil.goneView(emptyView);
    }

    @Override
    protected void showContent() {
        attachStateViews();
        // Removes the overlays. The loading indicator is left for hideLoading.
        ViewUtil.goneView(emptyView);
        ViewUtil.goneView(tipView);
        ViewUtil.showView(contentView);
    }

    @Override
    protected void onError(int code, String msg) {
        // Code and message are not shown; every failure shows the same tip.
        showErrorView();
    }
}
