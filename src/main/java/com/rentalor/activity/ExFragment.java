package com.rentalor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.view.ExDecorView;

import java.io.Serializable;

/**
 * Base fragment: its view is an {@link ExDecorView} (a title bar over a content frame). A subclass
 * sets its content with {@link #setContentLayout(int)}, which then runs the init hooks in order:
 * initViews, initListeners, initData, initTitleView, initContentView.
 */
public abstract class ExFragment extends Fragment {

    private ExDecorView decorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // decorView stays null until the framework calls onCreateView, so findView,
        // setContentLayout and the title methods need the view to be created first. A new decor
        // view is made on each call.
        decorView = new ExDecorView(inflater.getContext());
        return decorView;
    }

    public ExDecorView getDecorView() {
        return decorView;
    }

    public View findView(int id) {
        return decorView.findViewById(id);
    }

    /**
     * Inflates the layout into the content frame, then runs the init hooks.
     */
    public void setContentLayout(int layoutId) {
        // The content frame is passed as parent only so its layout params apply. attachToRoot is
        // false because the overload below adds the view, and it must be added only once.
        setContentLayout(LayoutInflater.from(getActivity()).inflate(layoutId, decorView.getContentFrame(), false));
    }

    /**
     * Puts the view into the content frame, then runs the init hooks.
     */
    public void setContentLayout(View view) {
        // The view goes into the frame before the hooks run, so findView in initViews can already
        // reach the content's views.
        decorView.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initViews();
        initListeners();
        initData();
        initTitleView();
        initContentView();
    }

    /**
     * Height of the title bar over the content, 0 when the page has none.
     */
    public int getDecorHeight() {
        // The cast needs the content frame's params to be FrameLayout.LayoutParams; any other type
        // throws ClassCastException.
        return ((FrameLayout.LayoutParams) decorView.getContentFrame().getLayoutParams()).topMargin;
    }

    public TextView addTitleText(CharSequence text) {
        return decorView.addTitleText(text);
    }

    public TextView addTextButton(String text, View.OnClickListener listener) {
        return decorView.addTextButton(text, listener);
    }

    /**
     * Adds an image button at the right end of the title bar.
     */
    public ImageView addIconButton(int resId, View.OnClickListener listener) {
        ImageView button = new ImageView(getActivity());
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(resId);
        button.setOnClickListener(listener);
        // The button is as wide as the title bar is high, and its height fills the bar. A 48px bar
        // gives a 48x48 button.
        int size = decorView.getTitleBarHeight();
        decorView.addTitleRightView(button, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * Adds a back button at the left end of the title bar, which finishes the activity.
     */
    public ImageView addBackButton() {
        // The listener keeps the activity that is current now, so the fragment must be attached
        // when this is called.
        return addBackButton(new FinishClickListener(getActivity()));
    }

    /**
     * Adds a back button at the left end of the title bar, which does what the listener does.
     */
    public ImageView addBackButton(View.OnClickListener listener) {
        return decorView.addBackButton(listener);
    }

    /**
     * The title bar, over the top of the content.
     */
    public View getTitleView() {
        return decorView.getTitleView();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initTitleView() {
    }

    protected void initContentView() {
    }

    protected void initListeners() {
    }

    /**
     * True when the fragment has no activity any more, or its activity is finishing.
     */
    public boolean isFinishing() {
        Activity activity = getActivity();
        // A detached fragment counts as finishing, so callbacks that arrive after detach can
        // return early.
        return activity == null || activity.isFinishing();
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishActivityWithResult(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            // The result is set before finish, so the caller receives it.
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    public void registerReceiver2(BroadcastReceiver receiver, IntentFilter filter) {
        // Needs an attached activity. The receiver is registered on the activity, so it is
        // unregistered with unregisterReceiver2 on that same activity.
        getActivity().registerReceiver(receiver, filter);
    }

    public void unregisterReceiver2(BroadcastReceiver receiver) {
        getActivity().unregisterReceiver(receiver);
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    public boolean getBooleanArg(String key, boolean defaultValue) {
        Bundle args = getArguments();
        // With no arguments bundle, each getter returns its default: false/defaultValue, null, 0,
        // or null.
        return args == null ? defaultValue : args.getBoolean(key, defaultValue);
    }

    public String getString2(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getString(key);
    }

    public int getInt2(String key) {
        Bundle args = getArguments();
        // Returns 0 both when there are no arguments and when the key is missing, so those two
        // cases cannot be told apart.
        return args == null ? 0 : args.getInt(key);
    }

    public long getLongArg(String key, long defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getLong(key, defaultValue);
    }

    public String[] getStringArrayArg(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getStringArray(key);
    }

    public Serializable getSerializableArg(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getSerializable(key);
    }

    public String getLogTag() {
        // Uses the runtime class, so each subclass logs under its own name.
        return getClass().getSimpleName();
    }
}
