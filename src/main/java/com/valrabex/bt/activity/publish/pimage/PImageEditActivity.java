/*
 * Photo editing screen between cropping and publishing. startEdit parks the bitmap in
 * ImageDownloaderHelper and sends only its key. initContentView takes the bitmap back, builds the
 * photo editor and the operations pager below it, wires filters and stickers to the editor, and
 * routes tab changes to this activity. A receiver for the tag editor's expand and collapse actions
 * is registered in onCreate and unregistered in onDestroy. The next action saves the composed
 * image to the album, launches PImagePublishActivity with the forwarded extras, broadcasts a
 * finish to the picker and closes this screen.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ImageDownloaderHelper;
import com.valrabex.bt.helper.ImagePathUtil;
import com.valrabex.bt.theme.ThemeManager;

import java.io.File;
import java.util.ArrayList;

public class PImageEditActivity extends BtFragmentActivity implements Dimens, PImageEditEffectActions
{
    /**
     * Request code given to the photo editor and matched again in onActivityResult to route
     * tag-edit results.
     */
    private final int type = 1;

    PImageEditOpWidget opWidget;

    PImageEditPhotoFra editor;

    /**
     * Created at construction, registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new PImageEditReceiver(this);

    private boolean saving;

    private boolean hasBitmap;

    public static void startEdit(Activity activity, Bitmap photo, String subjectId, String topicId, String groupId, ArrayList<String> tags)
    {
        Intent intent = new Intent();

        intent.setClass(activity, PImageEditActivity.class);

        intent.putExtra("subjectId", subjectId);

        intent.putExtra("topicId", topicId);

        intent.putExtra("groupId", groupId);

        intent.putExtra("tags", tags);

        // The bitmap travels through the helper rather than the Intent. If put returns an empty
        // key, no bmpKey extra is added.
        String key = ImageDownloaderHelper.getInstance().put(photo);

        if (!StringUtils.isEmpty((CharSequence) key))
        {
            intent.putExtra("bmpKey", key);
        }

        activity.startActivity(intent);
    }

    private PImageInfo buildInfo(File photoFile)
    {
        PImageInfo pImageInfo = new PImageInfo();

        pImageInfo.setImagePath(photoFile.getAbsolutePath());

        pImageInfo.setImageWidth(editor.getOutputWidth());

        pImageInfo.setImageHeight(editor.getOutputHeight());

        pImageInfo.setTagInfoList((ArrayList) editor.getTagInfos());

        return pImageInfo;
    }

    private void scanMedia(File photoFile)
    {
        try
        {
            // Registers the new file with the media scanner so it appears in the gallery. Any
            // exception here is caught, so publishing is not interrupted.
            MediaScannerConnection.scanFile(getApplication(), new String[]{photoFile.getAbsolutePath()}, null, null);
        }
        catch (Throwable t)
        {

        }
    }

    private void publish(PImageInfo pImageInfo)
    {
        PImagePublishActivity.launch(this, pImageInfo,
                getIntent().getStringExtra("subjectId"),
                getIntent().getStringExtra("topicId"),
                getIntent().getStringExtra("groupId"),
                (ArrayList<String>) getIntent().getSerializableExtra("tags"));
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initContentView()
    {
        // take uses the key set by startEdit, and hasBitmap below records whether it returned a
        // bitmap.
        Bitmap bitmap = (Bitmap) ImageDownloaderHelper.getInstance().take(getIntent().getStringExtra("bmpKey"));

        editor = new PImageEditPhotoFra(this, findViewById(ViewIds.photoEditContainer), bitmap, screenWidth);

        editor.setRequestCode(type);

        editor.setHintTouchListener(touchListener);

        opWidget = new PImageEditOpWidget(this, (ViewPager) findViewById(ViewIds.opWidgetPager));

        // Height left below a square of screen width, for example 1920 - 1080 = 840 pixels for the
        // operations panel.
        int oH = screenHeight - screenWidth;

        opWidget.setHeight(oH);

        opWidget.setEditStateListener(this);

        // The effect fragment passes filter and sticker calls to the editor, and tab-change
        // notices to this activity.
        opWidget.setEffectCallback(editor);

        opWidget.setStickerCallback(editor);

        hasBitmap = bitmap != null;
    }

    /**
     * 处理标签操作
     */
    void handleTagAction(String action)
    {
        // A collapse action animates the editor content in and an expand action animates it out;
        // any other action is ignored.
        if (PImageEditTagEditActivity.collapseAction.equals(action))
        {
            editor.animateContentIn();
        } else
        {
            if (PImageEditTagEditActivity.expandAction.equals(action))
            {
                editor.animateContentOut();
            }
        }
    }

    /**
     * 没有加载到Bitmap就直接退出
     */
    private void finishIfUnchanged()
    {
        // Relies on hasBitmap, which only initContentView sets. If that method has not run, the
        // flag is still false and the screen closes.
        if (!hasBitmap)
        {
            finish();
        }
    }

    /**
     * 提交发布
     */
    private void save()
    {
        // saving blocks a second save while one is running, and it is cleared after both success
        // and failure.
        if (!saving)
        {
            // While the editor reports pending tags, nothing is saved and only a toast is shown.
            if (editor.hasPendingTags())
            {
                showToast("标签都在屏幕里更美观哦");
            } else
            {
                saving = true;

                // The file name is the current time in milliseconds plus .jpg, inside the album
                // folder from ImagePathUtil.
                File photoFile = ImagePathUtil.getAlbumFile(System.currentTimeMillis() + ".jpg");

                // After a successful write, the order is: start publishing, broadcast finish to
                // the picker, scan the file, then close. On failure the user stays here and can
                // retry.
                if (editor.saveComposite(photoFile))
                {
                    PImageInfo pImageInfo = buildInfo(photoFile);

                    publish(pImageInfo);

                    PImagePickerActivity.sendFinishBroadcast((Context) this);

                    scanMedia(photoFile);

                    finish();
                } else
                {
                    showToast("图片保存失败，请重试!");
                }
                saving = false;
            }
        }
    }

    /**
     * 注册标签编辑接收对象
     */
    private void registerTagReceiver()
    {
        IntentFilter filter = new IntentFilter();

        filter.addAction(PImageEditTagEditActivity.expandAction);

        filter.addAction(PImageEditTagEditActivity.collapseAction);

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
    }

    /**
     * 释放资源
     */
    private void release()
    {
        if (editor != null)
        {
            editor.releasePhotoResources();
        }

        ImageDownloaderHelper.release();
    }

    /**
     * 提示View点击
     */
    private View.OnTouchListener touchListener = new PImageEditTouchListener(this);

    @Override
    public void onSelectPrevious()
    {
        finish();
    }

    @Override
    public void onSelectNext()
    {
        save();
    }

    /**
     * Runs when the tag tab is shown: tags on, stickers off, hint shown.
     */
    @Override
    public void onEffectReset()
    {
        editor.setTagsVisible(true);

        editor.setStickersVisible(false);

        editor.showHint();
    }

    /**
     * Runs when the filter tab is shown: tags and stickers both hidden, hint shown.
     */
    @Override
    public void onEffectApplied()
    {
        editor.setTagsVisible(false);

        editor.setStickersVisible(false);

        editor.showHint();
    }

    @Override
    protected void initTheme()
    {
        ThemeManager.getInstance().applyThemeC(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 标签编辑结果
        if (requestCode == type)
        {
            // Only results carrying the request code given to the editor are handled here. The
            // flag passed on is true when at least one tag exists, and the effect fragment uses it
            // to update the tag panel's hint text.
            editor.onActivityResult(requestCode, resultCode, data);

            opWidget.setSaveEnabled(!editor.isTagListEmpty());
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back first returns the pager to its first page, and leaves the screen only from there.
        if (opWidget.isFirstPage())
        {
            super.onBackPressed();
        } else
        {
            opWidget.goToFirstPage();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(LayoutIds.pimageEditActivity);

        // The receiver is registered before finishIfUnchanged can close the screen. onDestroy
        // unregisters it unconditionally, so the registration must already exist.
        registerTagReceiver();

        finishIfUnchanged();

        trackEvent("COUNT_COMMUNITY_POST_PUBLISH_IMAGE_EDIT_OPEN");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        unregisterReceiver(receiver);

        release();
    }

    /**
     * Runs when the sticker tab is shown: tags hidden and stickers shown, with no hint call.
     */
    @Override
    public void onEffectCancelled()
    {
        editor.setTagsVisible(false);

        editor.setStickersVisible(true);
    }
}
