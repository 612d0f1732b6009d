/*
 * Shared pixel sizes for the screen, toolbar and status bar. They are read once, when the
 * interface is first initialized.
 */
package com.valrabex.bt.config;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;

public interface Dimens
{
    /**
     * Interface fields are set when the interface is first used, so screen size changes after that
     * point are not reflected.
     */
    int screenWidth = DeviceUtil.getScreenWidth();
    int screenHeight = DeviceUtil.getScreenHeight();
    int dp48 = DensityUtil.dpToPx(48.0F);
    
    /**
     * The toolbar height and title view size both equal 48dp converted to pixels.
     */
    int toolbarHeight = dp48;
    int TITLE_VIEW_SIZE = dp48;
    int statusBarHeight = DeviceUtil.statusBarHeight;
}
