package com.valrabex.bt.activity.product;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * A brand product's page shows the product the server holds under its brand, and its bar's like
 * puts the product into the user's wish folder on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandProductDetailActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheBrandProductAndItsLikeReachesTheServer() throws Exception {
        server.signIn("101", "Lina", "token-101");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BrandProductDetailAct.startWithTrace(host, "p2", "tp2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        BrandProductDetailAct page = Robolectric.buildActivity(BrandProductDetailAct.class, intent).setup().get();
        TextView title = (TextView) page.findViewById(ViewIds.title);
        ServerRule.idleUntil(() -> title.getText().length() > 0);
        assertEquals("Lumen Folding desk lamp", title.getText().toString());

        page.findViewById(ViewIds.like_view).performClick();
        ServerRule.idleUntil(() -> server.state().boxProductIds("101", "0").contains("p2"));
        shadowOf(getMainLooper()).idle();

        assertEquals("p2", server.state().boxProductIds("101", "0").getString(0));
        assertEquals("6", server.state().shopProduct("p2").getString("likes"));
        assertTrue(page.findViewById(ViewIds.popupCheckLabel).isSelected());
        assertEquals("6人喜欢", ((TextView) page.findViewById(ViewIds.likesText)).getText().toString());
    }
}
