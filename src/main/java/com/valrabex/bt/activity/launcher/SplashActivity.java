package com.valrabex.bt.activity.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.StorageUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.VersionUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.SystemApi;
import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.lib.stat.PageTracker;

public class SplashActivity extends BtActivity implements SplashCallback, Dimens
{
    private final int configRequestType = 1;
    private final int advertRequestType = 2;

    MainJumper mainJumper;
    AdvertView advertView;

    private void initAdvertView()
    {
        advertView = new AdvertView(this, findViewById(ViewIds.advertLayout));
        advertView.setListener(this);
    }

    private void initSplashImage()
    {
        ImageView splashImage = (ImageView) findViewById(ViewIds.splashImage);
        splashImage.setImageResource(DrawableIds.splashBg);
    }

    private void startAdvertTimer()
    {
        advertView.getContentView().postDelayed(new SplashPollTask(this), 1000);
    }

    private void hideSystemUi()
    {
        if (!VersionUtil.supportsImmersiveMode())
        {
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void initStartup()
    {
        StorageUtil.prepare(StorageUtil.resolve(AppConfig.getScheme()));
        requestAdvert();
        BtApp.getBackupDomainManager().requestConfigIfNeeded();
        initNightTheme();
    }

    private void updateLaunchStatus()
    {
        int version = AppInfoUtil.getVersionCode();
        if (BtApp.getUserManager().getVersionCode() != version)
        {
            BtApp.getUserManager().setVersionCode(version);
            BtApp.getUserManager().setVersionUpdateTime(System.currentTimeMillis());
            BtApp.getUserManager().setOpenPushTipShown(false);
        }
        if (BtApp.getUserManager().getFirstOpenTime() <= 0)
        {
            BtApp.getUserManager().setFirstOpenTime(System.currentTimeMillis());
        }
        BtApp.getUserManager().save();
    }

    private void requestAdvert()
    {
        executeHttpTask(advertRequestType, SystemApi.startAd(), new AdvertRequestCallback(this, Advert.class));
    }

    private void initNightTheme()
    {
        if (!BtApp.getUserManager().isDeviceInfoSent())
        {
            executeHttpTask(configRequestType, SystemApi.deviceActivation(), new ConfigRequestCallback(this, String.class));
        }
    }

    @Override
    public void proceedToMain()
    {
        if (isFinishing())
        {
            return;
        }
        mainJumper.run();
    }

    @Override
    public boolean onAdvertClick()
    {
        if (isFinishing())
        {
            return true;
        }
        if (StringUtils.isEmpty(advertView.getAdUrl()))
        {
            return false;
        }
        else
        {
            mainJumper.jump(advertView.getAdUrl());
            PageTracker.onEvent(this, "CLICK_SPLASH_ADVERT_CLICK");
            return true;
        }
    }

    @Override
    public boolean onSkip()
    {
        if (isFinishing())
        {
            return true;
        }
        mainJumper.run();
        PageTracker.onEvent(this, "CLICK_SPLASH_ADVERT_SKIP");
        return true;
    }

    //========================================各种Override============================================

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initContentView()
    {
        initAdvertView();
        initSplashImage();
    }

    @Override
    protected void initData()
    {
        mainJumper = new MainJumper(this);
        updateLaunchStatus();
    }

    //========================================生命周期============================================

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySplash);
        startAdvertTimer();
        initStartup();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        hideSystemUi();
        super.setContentView(layoutResID);
    }
}
