package com.rentalor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.view.ExDecorView;

/**
 * Base activity: its window shows an {@link ExDecorView} (a title bar over a content frame). The
 * first time content is set, with {@link #setContentView(int)} or {@link #addFragment(String)},
 * the init hooks run in order: initData, initTitleView, initContentView.
 */
public abstract class ExFragmentActivity extends FragmentActivity {

    private ExDecorView decorView;
    private TextView titleView;
    private boolean contentInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = new ExDecorView(this);
        // The window shows only the decor view; later content goes into its frame through the
        // overridden setContentView(int).
        super.setContentView(decorView);
    }

    public ExDecorView getDecorView() {
        return decorView;
    }

    /**
     * Inflates the layout into the content frame, then runs the init hooks if they have not run.
     */
    @Override
    public void setContentView(int layoutResID) {
        // attachToRoot is true, so the inflated layout is added straight into the content frame.
        getLayoutInflater().inflate(layoutResID, decorView.getContentFrame(), true);
        initContent();
    }

    /**
     * Adds the fragment of that class to the content frame, with the intent's extras as its
     * arguments, then runs the init hooks if they have not run.
     */
    public void addFragment(String className) {
        // The launching intent's extras become the fragment's arguments, which ExFragment reads
        // with its get*Arg methods.
        Fragment fragment = Fragment.instantiate(this, className, getIntent().getExtras());
        // commitNow adds the fragment before the hooks run, so initData and later hooks can
        // already use getCurrentFragment.
        getSupportFragmentManager().beginTransaction().add(decorView.getContentFrame().getId(), fragment).commitNow();
        initContent();
    }

    /**
     * Runs the init hooks if they have not run; a subclass that sets its content another way calls it.
     */
    protected void initContent() {
        // The flag is set before the hooks, so the hooks run once even if content is set again,
        // including from inside a hook.
        if (!contentInitialized) {
            contentInitialized = true;
            initData();
            initTitleView();
            initContentView();
        }
    }

    protected void initData() {
    }

    protected void initTitleView() {
    }

    protected void initContentView() {
    }

    /**
     * The fragment shown in the content frame.
     */
    public Fragment getCurrentFragment() {
        // Looks the fragment up by the content frame's id. Returns null when nothing was added
        // there.
        return findFragment(decorView.getContentFrame().getId());
    }

    public Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public void showFragment(Fragment fragment) {
        // commit is applied later on the main thread, not when this returns.
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    public TextView addTitleMiddleTextView(CharSequence title) {
        // Kept so that setTitleText changes this view instead of adding a second title.
        titleView = decorView.addTitleText(title);
        return titleView;
    }

    /**
     * A title with a back button at its left, which finishes the activity.
     */
    public TextView addTitleMiddleTextViewWithBack(CharSequence title) {
        // The back button is added before the title text.
        addTitleLeftBackView(new FinishClickListener(this));
        return addTitleMiddleTextView(title);
    }

    public View addTitleLeftBackView(View.OnClickListener listener) {
        return decorView.addBackButton(listener);
    }

    public TextView addTitleLeftTextView(String text, View.OnClickListener listener) {
        return decorView.addTitleLeftTextView(text, listener);
    }

    public TextView addTitleRightTextView(String text, View.OnClickListener listener) {
        return decorView.addTextButton(text, listener);
    }

    /**
     * Sets the title text, adding the title first when there is none.
     */
    public void setTitleText(CharSequence title) {
        if (titleView == null) {
            addTitleMiddleTextView(title);
        } else {
            titleView.setText(title);
        }
    }
}
