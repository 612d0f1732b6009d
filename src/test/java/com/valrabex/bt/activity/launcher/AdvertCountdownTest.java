package com.valrabex.bt.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.launcher.Advert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdvertCountdownTest {

    static class Splash implements SplashCallback {
        int mainCount;

        public void proceedToMain() { mainCount++; }
        public boolean onAdvertClick() { return true; }
        public boolean onSkip() { return true; }
    }

    @Test
    public void skipCountdownRunsDownThenGoesToMain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout decor = new FrameLayout(activity);
        TextView skip = new TextView(activity);
        skip.setId(ViewIds.skipText);
        decor.addView(skip);
        AsyncImageView image = new AsyncImageView(activity);
        image.setId(ViewIds.adImage);
        decor.addView(image);
        AdvertView view = new AdvertView(activity, decor);
        Splash splash = new Splash();
        view.setListener(splash);
        Advert advert = new Advert();
        advert.setIs_show(true);
        advert.setSkip_show(true);
        advert.setAd_time(3);
        advert.setPic("http://img.server.example/ad.jpg");
        view.showAdvert(advert);

        AdvertAnimationListener fade = new AdvertAnimationListener(view);
        fade.onAnimationStart(null);
        assertEquals("跳过 3", skip.getText().toString());
        fade.onAnimationEnd(null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 1", skip.getText().toString());
        assertEquals(0, splash.mainCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 0", skip.getText().toString());
        assertEquals(1, splash.mainCount);
    }
}
