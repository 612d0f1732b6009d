/*
 * Robolectric test of the WeChat sign-in round trip through WXEntryBaseActivity. One instance,
 * started with START set, finishes at once without storing a token. The intent it started is
 * replayed into a second instance, which finishes with RESULT_OK and stores a token beginning with
 * wx-.
 */
package com.valrabex.bt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.lib.zsns.store.SnsAuthStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat entry screen asks WeChat (the stand-in) for a sign-in and, on WeChat's answer, keeps
 * the granted token.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryBaseActivityTest {

    @Test
    public void aGrantedWeChatSignInKeepsItsToken() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WXEntryBaseActivity.class).putExtra("START", true);
        WXEntryBaseActivity asking = Robolectric.buildActivity(WXEntryBaseActivity.class, start).setup().get();
        // Sending the request alone stores no token; the token stays empty until the answer comes
        // back.
        assertTrue(asking.isFinishing());
        assertEquals("", SnsAuthStore.getInstance(asking).getToken());

        // WeChat answers the app's entry screen.
        Intent answer = shadowOf(asking).getNextStartedActivity();
        WXEntryBaseActivity answered = Robolectric.buildActivity(WXEntryBaseActivity.class, answer).setup().get();

        assertTrue(answered.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(answered).getResultCode());
        assertTrue(SnsAuthStore.getInstance(answered).getToken().startsWith("wx-"));
    }
}
