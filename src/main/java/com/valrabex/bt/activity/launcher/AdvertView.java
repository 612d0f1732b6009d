package com.valrabex.bt.activity.launcher;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.rentalor.animation.ExViewWidget;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.DrawableHelper;
import com.valrabex.lib.stat.PageTracker;

public class AdvertView extends ExViewWidget implements View.OnClickListener
{
    private Advert advert;
    private AsyncImageView adImage;
    boolean imageLoaded;
    SplashCallback listener;
    private final int countdownWhat = 1;
    private Handler handler = new CountdownHandler(this);
    TextView skipText;

    public AdvertView(Activity activity, View decorView)
    {
        super(activity, decorView);
    }

    void scheduleCountdown(int durationMs)
    {
        Message message = handler.obtainMessage();
        message.what = countdownWhat;
        message.arg1 = durationMs;
        handler.sendMessageDelayed(message, 1000);
    }

    void updateSkipText(long durationMs)
    {
        skipText.setText("跳过 " + durationMs / 1000);
    }

    final boolean isSkippable()
    {
        return advert == null ? false : advert.isSkip_show();
    }

    final long getAdDurationMs()
    {
        return advert == null ? 2000 : advert.getAd_time() * 1000L;
    }

    private void cancelCountdown()
    {
        handler.removeMessages(countdownWhat);
    }

    @Override
    protected void onInitView(View view, Object... params)
    {
        skipText = (TextView) view.findViewById(ViewIds.skipText);
        ViewUtil.setLeftDrawable(skipText, DrawableHelper.getSkipDrawable());
        skipText.setOnClickListener(this);

        adImage = (AsyncImageView) view.findViewById(ViewIds.adImage);
        adImage.setFadeInEnabled(false);
        adImage.setOnClickListener(this);
        adImage.setAsyncImageListener(new AdvertImageListener(this));

        showAdvert(null);
    }

    public void setListener(SplashCallback listener)
    {
        this.listener = listener;
    }

    public void showAdvert(Advert advert)
    {
        this.advert = advert;
        if (this.advert == null || !this.advert.is_show())
        {
            hide();
            adImage.clearImage(true);
        }
        else
        {
            adImage.loadThumbnail(advert.getPic(), Dimens.screenWidth, Dimens.screenHeight);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (listener == null)
        {
            return;
        }
        if (v.getId() == ViewIds.adImage)
        {
            if (listener.onAdvertClick())
            {
                cancelCountdown();
            }
        }
        else if (v.getId() == ViewIds.skipText)
        {
            if (listener.onSkip())
            {
                cancelCountdown();
            }
        }
    }

    public boolean isAdReady()
    {
        return advert != null && advert.is_show() && imageLoaded;
    }

    public void playFadeIn()
    {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setAnimationListener(new AdvertAnimationListener(this));
        getContentView().startAnimation(animation);
        PageTracker.onEvent(getActivity(), "CLICK_SPLASH_ADVERT_SHOW");
    }

    public String getAdUrl()
    {
        return advert == null ? "" : advert.getAd_url();
    }
}
