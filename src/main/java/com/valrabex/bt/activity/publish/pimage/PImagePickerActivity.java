/*
 * Lets the user pick or shoot a photo for a post and hands its path to PImageClipActivity for
 * cropping. The launch methods may attach group, subject and tag extras, and handlePhotoPicked
 * forwards them. A receiver registered in onCreate and unregistered in onDestroy listens for the
 * action that sendFinishBroadcast sends. onCameraStarted sets a flag that changes which event is
 * logged when a photo arrives.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.valrabex.bt.AnimRes;
import com.valrabex.bt.activity.album.AlbumActivity;
import com.valrabex.bt.helper.ImagePathUtil;

import java.util.ArrayList;

public class PImagePickerActivity extends AlbumActivity
{
    /**
     * Built with this activity and registered only between onCreate and onDestroy.
     */
    private BroadcastReceiver finishReceiver = new PImagePickerFinishReceiver(this);
    private boolean cameraStarted;

    public static void launch(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PImagePickerActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimRes.pickerEnter, AnimRes.hold);
    }

    public static void launchWithGroup(Activity activity, String groupId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PImagePickerActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimRes.pickerEnter, AnimRes.hold);
    }

    public static void launchWithSubject(Activity activity, String subjectId, ArrayList<String> arrayList)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PImagePickerActivity.class);
        intent.putExtra("subjectId", subjectId);
        // ArrayList is Serializable, so the tags are stored as a serializable extra and read back
        // with getSerializableExtra in handlePhotoPicked.
        intent.putExtra("tags", arrayList);
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimRes.pickerEnter, AnimRes.hold);
    }


    public static void sendFinishBroadcast(Context context)
    {
        Intent intent = new Intent();
        // This string must match the IntentFilter in createContentView. It is sent as an implicit
        // broadcast with no extras.
        intent.setAction("bantang.intent.action.pimagepicker.finish");
        context.sendBroadcast(intent);
    }

    /**
     * A null path is ignored. The launch extras, which may be absent and then null, are forwarded
     * to the clip screen. directPick only selects which analytics event is logged.
     */
    private void handlePhotoPicked(String path, boolean directPick)
    {
        if (path != null)
        {
            // 启动晒单图片裁切Activity
            PImageClipActivity.startClip(this, path,
                    getIntent().getStringExtra("subjectId"),
                    getIntent().getStringExtra("topicId"),
                    getIntent().getStringExtra("groupId"),
                    (ArrayList<String>) getIntent().getSerializableExtra("tags"));
            trackEvent(directPick ? "click_Publish_Photo" : "click_Publish_Photograph");
        }
    }

    private void createContentView()
    {
        // Uses the same literal action as sendFinishBroadcast, so the two must be changed
        // together.
        registerReceiver(finishReceiver, new IntentFilter("bantang.intent.action.pimagepicker.finish"));
    }

    @Override
    public void onImageSelected(String imagePath)
    {
        // A tap counts as a direct pick; a camera shot, which also ends here, logs the other
        // event name.
        handlePhotoPicked(imagePath, !cameraStarted);
    }

    @Override
    public void onCameraStarted()
    {
        cameraStarted = true;
    }

    @Override
    public String getCameraPhotoPath()
    {
        // Each camera shot gets a name made from System.currentTimeMillis() plus ".jpg", resolved
        // to a file by ImagePathUtil.getAlbumFile.
        return ImagePathUtil.getAlbumFile(System.currentTimeMillis() + ".jpg").getPath();
    }

    @Override
    public void finish()
    {
        super.finish();
        // Plays pickerExit to match the pickerEnter used by all three launch methods.
        overridePendingTransition(AnimRes.hold, AnimRes.pickerExit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        createContentView();
        // Logged once each time the picker is created, before any pick.
        trackEvent("COUNT_COMMUNITY_POST_PUBLISH_IMAGE_PICKER_OPEN");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

}
