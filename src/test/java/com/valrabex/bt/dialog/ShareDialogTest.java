package com.valrabex.bt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.helper.ActionDialogs;
import com.valrabex.bt.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A page's share dialog hands the share, built from the page's data, to the chosen channel's
 * stand-in, and once the channel answers done the share is recorded on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private StubServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        baseUrl = AppConfig.BASE_URL;
        AppConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        AppConfig.BASE_URL = baseUrl;
        server.stop();
    }

    private JSONArray waitForShares(int count) throws InterruptedException {
        for (int i = 0; i < 500 && server.state().shares().size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return server.state().shares();
    }

    /** The view showing this text, or null. */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTopicSharedToQqFriendsIsRecordedUnderItsTypeIdAndTrace() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog dialog = ActionDialogs.createShareDialog(activity, ShareDialog.TYPE_CUSTOM, null);
        dialog.setAppId("1");
        dialog.setAccessToken("7");
        dialog.setOpenId("home");
        dialog.setTitle("Seven");
        dialog.setUrl("http://m.app.example/topic/7");
        dialog.show();

        dialog.findViewById(ViewIds.shareQqButton).performClick();
        JSONArray shares = waitForShares(1);

        assertEquals(1, shares.size());
        JSONObject share = shares.getJSONObject(0);
        assertEquals("1", share.getString("type_id"));
        assertEquals("7", share.getString("object_id"));
        assertEquals("home", share.getString("trace_id"));
        assertEquals("qq_friends", share.getString("sns_channel"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupSharedToWeiboIsEditedSignedInPostedThenRecorded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog3 dialog = new ShareDialog3(activity);
        dialog.setShareType(ShareDialog.TYPE_CUSTOM);
        dialog.setShareTag("8");
        dialog.setShareId("12");
        dialog.setShareUrl("http://m.community.example/group/12");
        dialog.setShareName("Bikes");
        dialog.show();

        dialog.findViewById(ViewIds.tvShareWeibo).performClick();
        Intent editIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BtSnsEditActivity.class.getName(), editIntent.getComponent().getClassName());
        BtSnsEditActivity edit = Robolectric.buildActivity(BtSnsEditActivity.class, editIntent).setup().get();
        View screen = edit.getWindow().getDecorView();
        assertTrue(find(screen, EditText.class).getText().toString().startsWith("Bikes http://m.community.example/group/12"));

        // No Weibo sign-in is kept yet: sending starts the sign-in screen first.
        findText(screen, "发送").performClick();
        Intent oauthIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(BtSnsOauthActivity.class.getName(), oauthIntent.getComponent().getClassName());
        BtSnsOauthActivity oauth = Robolectric.buildActivity(BtSnsOauthActivity.class, oauthIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(oauth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(oauth).getResultCode());
        assertEquals(0, server.state().shares().size());

        shadowOf(edit).receiveResult(oauthIntent, Activity.RESULT_OK, null);
        JSONArray shares = waitForShares(1);

        assertTrue(edit.isFinishing());
        JSONObject share = shares.getJSONObject(0);
        assertEquals("8", share.getString("type_id"));
        assertEquals("12", share.getString("object_id"));
        assertEquals("weibo", share.getString("sns_channel"));
        assertEquals("http://m.community.example/group/12", share.getString("url"));
    }

    @Test
    public void aGroupReportedFromItsShareDialogReachesTheServerWithTheReasonPicked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog3 dialog = new ShareDialog3(activity);
        dialog.setShareId("12");
        dialog.show();

        dialog.findViewById(ViewIds.tvReport).performClick();
        Intent reportIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportAct.class.getName(), reportIntent.getComponent().getClassName());
        ReportAct report = Robolectric.buildActivity(ReportAct.class, reportIntent).setup().get();
        View screen = report.getWindow().getDecorView();

        // Neither a reason picked nor one written: nothing is sent.
        findText(screen, "提交").performClick();
        assertEquals("请选择或填写举报理由", ShadowToast.getTextOfLatestToast());

        find(screen, RadioButton.class).setChecked(true);
        findText(screen, "提交").performClick();
        for (int i = 0; i < 500 && !report.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(report.isFinishing());
        JSONObject sent = server.state().reports().getJSONObject(0);
        assertEquals("4", sent.getString("type_id"));
        assertEquals("12", sent.getString("object_id"));
        assertEquals("1", sent.getString("option"));
    }
}
