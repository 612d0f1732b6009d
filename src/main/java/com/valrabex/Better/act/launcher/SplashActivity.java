/*
 * Shows the launch screen in immersive mode, records version-update and first-launch timestamps,
 * requests a splash advert and then hands navigation to a SplashNavigator. onCreate hides the
 * navigation bar, sets logging base parameters from the channel, inflates the layout, posts a
 * NavigateRunnable to run after 1000 ms, and sends the advert request with request id 1. The
 * advert view reports back through the AdvertListener callbacks. Ready and failed both pass the
 * current advert to the navigator, while a skip calls navigator.run() directly.
 */
package com.valrabex.Better.act.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.ApiLevelUtil;
import com.rentalor.util.AppInfoUtil;
import com.valrabex.Better.BetterApp;
import com.valrabex.Better.R;
import com.valrabex.Better.api.AdvertApi;
import com.valrabex.Better.bean.launcher.Advertising;
import com.valrabex.lib.activity.JzydActivity;
import com.valrabex.lib.log.JzydLogHelper;

/**
 * 开屏页
 */
public class SplashActivity extends JzydActivity implements AdvertListener {
/** 页面类型 */
    private final int pageType = 1;

/**广告控制器，可将Advert相关操作收集于此*/
    SplashAdvertView advertView;

/** 闪屏页跳转器*/
    SplashNavigator navigator;

    /******************************************************************************************************************/
    /*****************************************************页面基础处理****************************************************/
    /******************************************************************************************************************/
    @Override protected void initTitleView() {/*开屏页不需要标题*/}

    /**开屏页隐藏导航栏*/
    private void applyImmersiveMode() {if (ApiLevelUtil.hasIceCreamSandwich()) getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);}

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//开屏页进入全屏
        applyImmersiveMode();
//日志上传基础信息初始化
        JzydLogHelper.setBaseParams(BetterApp.getChannel());
        // The layout must be set before scheduleNavigation, which posts its runnable on
        // advertView's view; advertView has to be created by initAdvert before that call or it is
        // null.
        setContentView(R.layout.act_launcher_splash);
//延迟跳转
        scheduleNavigation();
//发送请求广告信息请求
        requestAdvert();
    }

    /**初始化开屏AdvertView*/
    @Override protected void initContentView() {initAdvert(); initLogoImages();}

    /**初始化Advert*/
    private void initAdvert() {advertView = new SplashAdvertView(this, findViewById(R.id.flAdvertDiv));advertView.setAdvertListener(this);}

    /**初始化渠道图片和标语图片*/
    private void initLogoImages() {
        ImageView ivChannel = (ImageView) findViewById(R.id.ivChannel);
        ImageView ivSlogan = (ImageView) findViewById(R.id.ivBtSlogan);
        // baidu and ppzhushuo are compared case-insensitively and leave ivChannel untouched, and
        // any channel other than _360 does the same; only _360 gets a channel image, while the
        // slogan is set for every channel.
        if ("baidu".equalsIgnoreCase(BetterApp.getChannel()) ||
                "ppzhushuo".equalsIgnoreCase(BetterApp.getChannel())){
            // 这两个渠道不显示渠道图
        }
        else if ("_360".equalsIgnoreCase(BetterApp.getChannel())){
            ivChannel.setImageResource(R.mipmap.ic_360_channel);
        }
        ivSlogan.setImageResource(R.mipmap.ic_launcher_splash_slogan);
    }

    /**初始化跳转器，记录版本更新时间和首次启动时间*/
    @Override protected void initData() {
        navigator = new SplashNavigator(this);
        int currVersion = AppInfoUtil.getVersionCode();
        // Only when the stored code differs from the installed one are the new code and the
        // current time saved, so the update time marks the first start after a version change
        // rather than every start.
        if (BetterApp.getSettings().getVersionCode() != currVersion){
            BetterApp.getSettings().setVersionCode(currVersion);
            BetterApp.getSettings().setVersionUpdateTime(System.currentTimeMillis());
        }

        // A stored value of zero or less counts as never recorded; once a positive time is
        // written, later starts leave it unchanged.
        if (BetterApp.getSettings().getFirstLaunchTime() <= 0){
            BetterApp.getSettings().setFirstLaunchTime(System.currentTimeMillis());
        }

    }

    /**延迟1S后，判断是否需要跳转主界面*/
    private void scheduleNavigation() {advertView.getView().postDelayed(new NavigateRunnable(this), 1000);}

    /******************************************************************************************************************/
    /**********************************************广告请求与结果处理****************************************************/
    /******************************************************************************************************************/
    /**
     * 开屏页广告请求
     */
    private void requestAdvert() {executeHttpTask(1, AdvertApi.getSplashAdvert(), new AdvertJsonCallback(this,Advertising.class));}

    /******************************************************************************************************************/
    /**********************************************页面导航相关方法****************************************************/
    /******************************************************************************************************************/
/**
     * 广告返回成功
     */
    @Override public void onAdvertReady() {if (!isFinishing()) navigator.navigate(advertView.getAdvert());}

    /**
     * 广告请求失败
     */
    @Override public void onAdvertFailed() {if (!isFinishing()) navigator.navigate(advertView.getAdvert());}

    /**
     * Skipping bypasses the advert and runs the navigator directly; as in the other two callbacks,
     * the isFinishing() check stops a late callback from navigating once the activity is already
     * closing.
     */
    @Override public void onAdvertSkipped() {if (!isFinishing()) navigator.run();}

}
