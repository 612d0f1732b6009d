/*
 * Opens BrowserActivity on a stub server page and hands it a bantang openWebview link whose url
 * parameter is that page, URL-encoded, with type 1. The test checks that the link is handled and
 * that the started activity gets the decoded page URL, an empty title and the type "1".
 */
package com.valrabex.bt.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import stubserver.ServerRule;

/**
 * An openWebview link tapped in the browser opens its page in a new browser of the link's type,
 * with no title of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenWebviewLinkTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theLinkOpensItsPageWithItsType() throws Exception {
        String page = server.server().baseUrl() + "pages/a";
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("url", page)).setup().get();

        // Encoding the page URL keeps its ':' and '/' characters inside the single url value. The
        // started intent must carry the page URL decoded back to its plain form.
        assertTrue(browser.onWebViewUrlClick("bantang://com.valrabex.BanTang/openWebview?url=" + URLEncoder.encode(page, "utf-8") + "&type=1"));

        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals(page, opened.getStringExtra("url"));
        assertEquals("", opened.getStringExtra("title"));
        assertEquals("1", opened.getStringExtra("type"));
    }
}
