/*
 * Crop step before image editing. It loads the image at the imagePath extra, crops it square at
 * screen width and hands the bitmap to PImageEditActivity. The subject, topic, group and tag
 * extras are passed through unchanged.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DeviceUtil;
import com.valrabex.bt.activity.album.PhotoClipBaseActivity;

import java.util.ArrayList;

public class PImageClipActivity extends PhotoClipBaseActivity
{
    /**
     * These extra keys must match the ones read back in getImagePath and clipAndSave.
     */
    public static void startClip(Activity act, String path, String subjectId, String topicId, String groupId, ArrayList<String> tags)
    {
        Intent intent = new Intent();

        intent.setClass(act, PImageClipActivity.class);

        intent.putExtra("imagePath", path);

        intent.putExtra("subjectId", subjectId);

        intent.putExtra("topicId", topicId);

        intent.putExtra("groupId", groupId);

        intent.putExtra("tags", tags);

        act.startActivity(intent);
    }

    @Override
    protected String getImagePath()
    {
        return getIntent().getStringExtra("imagePath");
    }

    @Override
    protected void clipAndSave()
    {
        // A null bitmap is handled as an out-of-memory failure: the async image memory cache is
        // cleared and the user is asked to retry, staying on this screen.
        Bitmap bitmap = cropBitmap(DeviceUtil.getScreenWidth());

        if (bitmap == null)
        {
            AsyncImageView.clearMemoryCache();

            showToast("内存不足, 请重试!");
        }
        else
        {
            PImageEditActivity.startEdit(this, bitmap, getIntent().getStringExtra("subjectId"), getIntent().getStringExtra("topicId"),
                    getIntent().getStringExtra("groupId"), (ArrayList<String>) getIntent().getSerializableExtra("tags"));

            // Finishing here takes the crop screen off the back stack, so Back from the editor
            // does not return to it.
            finish();
        }
    }

    @Override
    protected void initContentView()
    {
        super.initContentView();

        // A ratio of 1 makes the crop square.
        setClipRatio(1f);

        setDoneText("下一步");
    }
}
