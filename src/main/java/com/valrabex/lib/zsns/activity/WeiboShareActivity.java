package com.valrabex.lib.zsns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.BitmapUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.valrabex.lib.zsns.listener.SnsShareListener;
import com.valrabex.lib.zsns.store.SnsAuthStore;

/**
 * The Weibo share screen: it is given the text and the image (an address, a "resource://" id or a
 * file path) to post, the screen that signs in to Weibo, and the listener of the result. The
 * subclass shows the text for editing and calls send(); without a Weibo sign-in the sign-in screen
 * runs first.
 */
public abstract class WeiboShareActivity extends Activity {

    /**
     * Also sent as the "request_code" extra; onActivityResult posts only for this code.
     */
    private static final int REQUEST_AUTH = 32973;
    /**
     * The code onFailure gets when a post fails.
     */
    private static final int ERROR_POST = -1;

    /** The listener of the share in progress (only one share screen is open at a time). */
    private static SnsShareListener shareListener;

    private String appKey;
    private String redirectUrl;
    private Class<?> oauthActivity;
    private String image;

    /**
     * Opens the editActivity screen for the content and image.
     */
    public static void startShare(Activity activity, String appKey, String appSecret, String redirectUrl, String content,
                                  String image, Class<? extends Activity> oauthActivity,
                                  Class<? extends WeiboShareActivity> editActivity, SnsShareListener listener) {
        // Static: a second startShare replaces the listener of the first.
        shareListener = listener;
        Intent intent = new Intent(activity, editActivity);
        intent.putExtra("appKey", appKey);
        intent.putExtra("appSecret", appSecret);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("content", content);
        intent.putExtra("image", image);
        // A Class is Serializable, so onCreate reads it back with getSerializableExtra.
        intent.putExtra("oauthActivity", oauthActivity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appKey = getIntent().getStringExtra("appKey");
        redirectUrl = getIntent().getStringExtra("redirectUrl");
        oauthActivity = (Class<?>) getIntent().getSerializableExtra("oauthActivity");
        image = getIntent().getStringExtra("image");
        // The fields are set first, so send() works as soon as the subclass shows its view.
        onCreateEditView(getIntent().getStringExtra("content"), image);
    }

    /**
     * Shows the text (and the image) to share.
     */
    protected abstract void onCreateEditView(String content, String image);

    /**
     * The text as the user left it.
     */
    protected abstract String getEditedText();

    /**
     * Posts the edited text, after a Weibo sign-in when none is kept.
     */
    protected void send() {
        // Only a kept token decides; it is not checked for expiry here.
        if (SnsAuthStore.getInstance(this).isWeiboAuthorized()) {
            post();
        } else {
            Intent intent = new Intent(this, oauthActivity);
            intent.putExtra("appKey", appKey);
            intent.putExtra("redirectUrl", redirectUrl);
            intent.putExtra("onlyOauth", true);
            intent.putExtra("request_code", REQUEST_AUTH);
            startActivityForResult(intent, REQUEST_AUTH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sign-in posts nothing and leaves the screen open, so send() can be tried
        // again.
        if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
            post();
        }
    }

    private void post() {
        SnsAuthStore store = SnsAuthStore.getInstance(this);
        // The token and id are read now, so a sign-in that just finished is used.
        StatusesAPI api = new StatusesAPI(this, appKey, new Oauth2AccessToken(store.getWeiboToken(), store.getWeiboUid()));
        RequestListener listener = new PostListener();
        String text = getEditedText();
        // No image (null or empty): text only.
        if (image == null || image.length() == 0) {
            api.update(text, null, null, listener);
        } else if (image.startsWith("http://") || image.startsWith("https://")) {
            api.uploadUrlText(text, image, null, null, null, listener);
        } else {
            api.upload(text, BitmapUtil.decodeUriBitmap(image, 0, 0), null, null, listener);
        }
    }

    private class PostListener implements RequestListener {

        @Override
        public void onComplete(String response) {
            if (shareListener != null) {
                shareListener.onSuccess();
            }
            // Cleared after success so a later share cannot report through it.
            shareListener = null;
            finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // The screen stays open and the listener is kept, so a retried send still reports.
            if (shareListener != null) {
                shareListener.onFailure(ERROR_POST);
            }
        }
    }
}
