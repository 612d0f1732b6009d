/*
 * Builds an article in memory and passes it to ArticlePreviewAct as an intent extra. The test then
 * checks that the preview HTML loaded into the fragment's web view contains the title and body.
 * Tapping publish is expected to store the article on the stub server and finish the activity with
 * an ArticlePublishResult whose id matches the stored one.
 */
package com.valrabex.bt.activity.publish.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;

/**
 * An article written in the editor is previewed as the server's page; publishing from the preview
 * records it on the server and hands the published article back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePreviewActTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        // The user is signed in by setting the id and token directly on BtApp's user, not through
        // the rule.
        BtApp.getUserManager().getUser().setUser_id("101");
        BtApp.getUserManager().getUser().setAccess_token("token-101");
    }

    @Test
    public void thePreviewShowsTheArticleAndPublishingRecordsItOnTheServer() throws Exception {
        ArticleEditor editor = new ArticleEditor();
        editor.setTitle("My reading corner");
        ArticleContentText text = new ArticleContentText();
        text.setText_content("Warm light for long evenings");
        List<ArticleContentType> blocks = new ArrayList<>();
        blocks.add(text);
        // The content list holds typed blocks, and one text block is enough to check that both
        // title and body reach the page.
        editor.setContent_list(blocks);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePreviewAct.class);
        // The whole editor object travels in the intent under the editor key.
        intent.putExtra("editor", editor);

        ArticlePreviewAct activity = Robolectric.buildActivity(ArticlePreviewAct.class, intent).setup().get();
        ArticlePreviewAct.ArticlePreviewFra fra =
                (ArticlePreviewAct.ArticlePreviewFra) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits until the fragment has its publish button and shows it. The null check covers the
        // time before the fragment's views exist.
        ServerRule.idleUntil(() -> fra.publishButton != null && fra.publishButton.getVisibility() == View.VISIBLE);

        // The page is loaded with loadDataWithBaseURL, so its HTML is read back from the shadow
        // web view and also serves as the message if the assertion fails.
        String page = shadowOf(fra.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("My reading corner") && page.contains("Warm light for long evenings"));

        fra.publishButton.performClick();
        ServerRule.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The published article comes back as a serializable publishResult extra in the result
        // intent.
        ArticlePublishResult result = (ArticlePublishResult) shadowOf(activity).getResultIntent().getSerializableExtra("publishResult");
        JSONArray articles = server.state().articles();
        // Exactly one article is stored, and its id must equal the id in the result handed back.
        assertEquals(1, articles.size());
        JSONObject article = articles.getJSONObject(0);
        assertEquals(result.getId(), article.getString("id"));
        assertEquals("101", article.getString("user_id"));
        // The server keeps the editor nested under editor, and the single text block is the first
        // entry of content_list.
        assertEquals("My reading corner", article.getJSONObject("editor").getString("title"));
        assertEquals("Warm light for long evenings",
                article.getJSONObject("editor").getJSONArray("content_list").getJSONObject(0).getString("text_content"));
    }
}
