/*
 * Click handler that toggles the app theme for the fragment's activity through the ThemeManager
 * singleton. It then updates the fragment's check-in icon and records a tracking event.
 */
package com.valrabex.bt.activity.main.home;

import android.view.View;

import com.valrabex.bt.theme.ThemeManager;

/**
 * 夜间模式切换点击
 */
class HomeNightSwiftClickListener implements View.OnClickListener {

    final HomeFra fragment;

    HomeNightSwiftClickListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ThemeManager.getInstance().toggleTheme(fragment.getActivity());
        fragment.updateCheckInIcon();
        // 点击 - 首页 - 日夜间模式转换
        fragment.trackEvent("CLICK_MAIN_TAB_HOME_NIGHT_SWIFT");
    }
}
