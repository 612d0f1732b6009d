package com.rentalor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts other apps: the browser, the dialer, messaging and the camera.
 */
public class IntentUtil {

    /** Opens the url in another app; with a chooser the user picks which one. */
    public static void openUrl(String url, boolean chooser) {
        // A null url becomes an empty uri instead of a NullPointerException from Uri.parse.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.nullToEmpty(url)));
        if (chooser) {
            intent = Intent.createChooser(intent, null);
        }
        start(intent);
    }

    /** Opens the dialer with the tel: uri's number. */
    public static void callPhone(Uri telUri) {
        start(new Intent(Intent.ACTION_DIAL, telUri));
    }

    /** Opens messaging with the number and the text filled in. */
    public static void sendSms(String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + StringUtils.nullToEmpty(phone)));
        // "sms_body" is the extra that messaging apps read the prefilled text from.
        intent.putExtra("sms_body", body);
        start(intent);
    }

    /** Opens the camera to take a photo into the file; the result comes back under the request code. */
    public static void startCamera(Activity activity, File output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the photo to this file instead of returning it
        // in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            DebugLog.error("IntentUtil", "no camera app: " + e.getMessage());
        }
    }

    private static void start(Intent intent) {
        Context context = AppUtil.getContext();
        // NEW_TASK is needed to start an activity from the application context, which is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.error("IntentUtil", "no app for " + intent + ": " + e.getMessage());
        }
    }
}
