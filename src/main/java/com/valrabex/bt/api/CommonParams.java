/*
 * Holds app and device values as interface constants. They are computed once, when the interface
 * is first initialized, and shared by every class that implements it.
 */
package com.valrabex.bt.api;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ChannelUtil;
import com.valrabex.bt.config.Dimens;

public interface CommonParams {

    String appId = AppInfoUtil.getPackageName2();
    String deviceId = DeviceUtil.getDeviceId2();
    //渠道版本ID
    String channelName = ChannelUtil.getChannel();
    //手机系统版本
    String osVersion = DeviceUtil.getOsVersion();
    String appVersion = AppInfoUtil.getVersionName();
    //手机品牌型号
    String deviceInfo = DeviceUtil.getModel();
    /**
     * Integer division truncates, so 1999 becomes "1".
     */
    String installTime = String.valueOf(AppInfoUtil.getFirstInstallTime() / 1000L);
    /**
     * Captured once; a later change to Dimens.screenWidth is not seen here.
     */
    String screenSize = String.valueOf(Dimens.screenWidth);
}
