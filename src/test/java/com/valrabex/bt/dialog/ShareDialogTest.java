/*
 * Runs three share-dialog flows against the stub server: a topic shared to QQ, a group shared to
 * Weibo through the edit page and the sign-in page, and a group reported from the dialog. Each
 * page is built from the intent the previous one started, and idleUntil waits out the asynchronous
 * loads. The test then checks what the server recorded, plus the bundle last passed to Tencent for
 * QQ. find searches a window depth-first with a predicate; text matches a TextView's whole text.
 */
package com.valrabex.bt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static stubserver.ServerRule.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tencent.tauth.Tencent;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.group.GroupDetailAct;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.activity.topic.TopicDetailAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.ServerRule;

/**
 * A page's share button opens its dialog; the share, built from the page's data, goes to the
 * channel picked, which answers done; then the server records it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The root is tested first. The loop stops as soon as found is set, so the first match in
     * depth-first order is returned, or null.
     */
    private static View find(View root, Predicate<View> test) {
        View found = test.test(root) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), test);
        }
        return found;
    }

    /**
     * contentEquals needs the whole text to match, not just a part of it.
     */
    private static View text(Activity page, String text) {
        return find(page.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Asserts that exactly one record exists, then joins the values of the given keys with spaces
     * in key order. For example, type_id, object_id, trace_id and sns_channel give "1 1 home
     * qq_friends".
     */
    private static String only(JSONArray list, String... keys) {
        assertEquals(1, list.size());
        return Arrays.stream(keys).map(list.getJSONObject(0)::getString).collect(Collectors.joining(" "));
    }

    /** Group g1's page, its share icon tapped once shown. */
    private static GroupDetailAct groupShared() throws Exception {
        GroupDetailAct page = Robolectric.buildActivity(GroupDetailAct.class, new Intent().putExtra("groupId", "g1")).setup().get();
        // The group's name appears once its data has loaded, and only then is the share icon
        // tapped.
        idleUntil(() -> text(page, "Desk lovers") != null);
        // The share icon is picked out by the drawable resource its image was created from.
        find(page.getWindow().getDecorView(), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == DrawableIds.ic_title_share_opaque)
                .performClick();
        return page;
    }

    @Test
    public void aTopicSharedToQq() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The "home" passed here comes back as the trace_id of the recorded share.
        TopicDetailAct.startWithTopicId(launcher, "1", "home");
        Activity page = Robolectric.buildActivity(TopicDetailAct.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The title bar's comment count scrolls down to the share row.
        idleUntil(() -> text(page, "1 评论") != null);
        text(page, "1 评论").performClick();
        // Waits until the share button exists in the page before tapping it.
        idleUntil(() -> page.findViewById(ViewIds.shareButton) != null);

        page.findViewById(ViewIds.shareButton).performClick();
        getLatestDialog().findViewById(ViewIds.shareQqButton).performClick();
        // The server records the share only after the QQ channel answers done, so the test waits
        // for that record.
        idleUntil(() -> server.state().shares().size() == 1);

        Bundle share = Tencent.lastShare();
        assertEquals("A desk that keeps itself tidy", share.getString("title"));
        assertEquals("http://m.server.example/topic/1", share.getString("targetUrl"));
        assertEquals("https://img.shop.example/topic-1.jpg", share.getString("imageUrl"));
        // The record carries type 1 with the topic's id, the trace given at start and the QQ
        // friends channel.
        assertEquals("1 1 home qq_friends", only(server.state().shares(), "type_id", "object_id", "trace_id", "sns_channel"));
    }

    @Test
    public void aGroupSharedToWeibo() throws Exception {
        GroupDetailAct page = groupShared();
        getLatestDialog().findViewById(ViewIds.tvShareWeibo).performClick();
        BtSnsEditActivity edit = Robolectric.buildActivity(BtSnsEditActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The edit page is expected to have a single text field, so the first EditText is taken.
        EditText text = (EditText) find(edit.getWindow().getDecorView(), v -> v instanceof EditText);
        assertTrue(text.getText().toString().startsWith("Desk lovers http://m.server.example/group/g1"));

        // Sending signs in to Weibo first.
        text(edit, "发送").performClick();
        // The sign-in page was started for a result, so its outcome has to be fed back through
        // receiveResult.
        Intent signIn = shadowOf(edit).getNextStartedActivityForResult().intent;
        BtSnsOauthActivity oauth = Robolectric.buildActivity(BtSnsOauthActivity.class, signIn).setup().get();
        idleUntil(oauth::isFinishing);
        // Passes the sign-in page's result code back to the edit page, which then sends the share.
        shadowOf(edit).receiveResult(signIn, shadowOf(oauth).getResultCode(), null);
        idleUntil(() -> server.state().shares().size() == 1);

        // The group share is recorded with type 8, the group id, the Weibo channel and the group's
        // link.
        assertEquals("8 g1 weibo http://m.server.example/group/g1",
                only(server.state().shares(), "type_id", "object_id", "sns_channel", "url"));
    }

    @Test
    public void aGroupReportedFromItsShareDialog() throws Exception {
        GroupDetailAct page = groupShared();
        getLatestDialog().findViewById(ViewIds.tvReport).performClick();
        ReportAct report = Robolectric.buildActivity(ReportAct.class, shadowOf(page).getNextStartedActivity()).setup().get();

        ((RadioButton) find(report.getWindow().getDecorView(), v -> v instanceof RadioButton)).setChecked(true);
        // Checking the first option and then submitting sends the report. The page finishes once
        // the server has accepted it.
        text(report, "提交").performClick();
        idleUntil(report::isFinishing);

        // The report is recorded with type 4, the group id and option 1, the first one offered.
        assertEquals("4 g1 1", only(server.state().reports(), "type_id", "object_id", "option"));
    }
}
