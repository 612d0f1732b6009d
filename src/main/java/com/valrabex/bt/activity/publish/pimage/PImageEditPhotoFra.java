/*
 * Square photo editing surface for publishing an image. It shows the photo, a sticker layer and a
 * tag layer at photoSize pixels, applies GPU filters chosen in the filter panel, adds stickers
 * from sticker package dialogs, and adds or edits tags through a separate tag edit activity. A tap
 * records either the tap position or the tag being edited in fields. onActivityResult reads these
 * fields and then clears them, so each launch must be answered before the next. saveComposite
 * flattens the photo and stickers into a 900-pixel JPEG, and releasePhotoResources recycles the
 * bitmaps.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.BitmapUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.FileUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.animation.ExViewWidget;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;
import com.valrabex.bt.bean.publish.pimage.TagEditInfo;
import com.valrabex.bt.bean.publish.pimage.TagInfo;
import com.valrabex.bt.dialog.StickerPackageDialog;
import com.valrabex.bt.dialog.StickerSelectListener;
import com.valrabex.bt.helper.PresetFactory;
import com.valrabex.bt.view.pimage.OnTagClickListener;
import com.valrabex.bt.view.pimage.StickerView;
import com.valrabex.bt.view.pimage.TagFrameView;
import com.valrabex.lib.stat.PageTracker;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Implements the listeners it registers on its own tag layer, sticker dialog and content
 * animations, as well as the filter callback used by the filter panel.
 */
public class PImageEditPhotoFra extends ExViewWidget implements Animation.AnimationListener, PImageEditFilterCallback,
        PImageEditStickerPackageListener, StickerSelectListener, OnTagClickListener {

    /** 编辑的Bitmap. */
    private Bitmap photoBitmap;
    /** 图片大小. */
    private int photoSize;

    /** 主内容面板. */
    private FrameLayout contentLayout;
    /** 照片视图. */
    private ImageView photoView;
    /** 贴纸视图. */
    private StickerView stickerView;
    /** 贴纸选择弹框. */
    private StickerPackageDialog stickerDialog;
    /** 标签视图. */
    private TagFrameView tagFrameView;
    /** 最大允许贴纸个数. */
    private final int maxStickerCount = 5;
    /** 最大允许标签个数. */
    private final int maxTagCount = 3;
    /** 最大输出尺寸. */
    private final int outputSize = 900;
    /** 标签点击位置. */
    private int tagX, tagY;
    /** 编辑中的标签数据. */
    private TagEditInfo editingTag;
    /** 请求标签编辑的requestCode. */
    private int requestCode = 1001;
    /** 提示面板. */
    FrameLayout hintLayout;
    /**
     * hintLayout and hintText have package access so the hint animation listeners can read them.
     */
    TextView hintText;
    /**
     * fadeAnimator is built on first use by getHintFadeAnimator and reused after that.
     */
    private ValueAnimator hintAnimator, fadeAnimator;
    /** 滤镜索引. */
    private int filterIndex;

    /**
     * onInitView casts extras[0] to Bitmap and extras[1] to Integer, which matches the order in
     * which bitmap and size are passed here.
     */
    public PImageEditPhotoFra(Activity activity, View view, Bitmap bitmap, int size) {
        super(activity, view, bitmap, size);
    }

    /**
     * 主内容面板进入动画
     */
    private Animation createEnterAnimation() {
        // Grows from 95% to full size around the view's centre over 250 ms. setFillAfter keeps the
        // final scale, and the listener keeps the animating flag up to date.
        ScaleAnimation sa = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setInterpolator(new AccelerateDecelerateInterpolator());
        sa.setAnimationListener(this);
        sa.setDuration(250);
        sa.setFillAfter(true);
        return sa;
    }

    /**
     * 主内容面板退出动画
     */
    private Animation createExitAnimation() {
        // The reverse of the enter animation: the view shrinks to 95% around its centre and stays
        // there because of setFillAfter.
        ScaleAnimation sa = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setInterpolator(new AccelerateDecelerateInterpolator());
        sa.setAnimationListener(this);
        sa.setDuration(250);
        sa.setFillAfter(true);
        return sa;
    }

    /**
     * 提示消失动画
     *
     * @return ValueAnimator
     */
    private ValueAnimator getHintFadeAnimator() {
        // Created only once, so the end and update listeners are attached once and do not pile up
        // when the animator is reused.
        if (fadeAnimator == null) {
            fadeAnimator = new ValueAnimator();
            fadeAnimator.setInterpolator(new DecelerateInterpolator());
            // Fades from opaque to transparent over 300 ms. The update listener writes each value
            // to hintLayout as its alpha.
            fadeAnimator.setFloatValues(1.0f, 0.0f);
            fadeAnimator.setDuration(300);
            fadeAnimator.addListener(new PImageEditHintAnimEndListener(this));
            fadeAnimator.addUpdateListener(new PImageEditHintAlphaListener(this));
        }

        return fadeAnimator;
    }

    /**
     * 显示贴纸选择弹框.
     *
     * @param stickerPackage StickerPackage
     */
    private void showStickerDialog(StickerPackage stickerPackage) {
        // Any earlier dialog is closed first, so stickerDialog refers to at most one picker.
        dismissStickerDialog();
        stickerDialog = new StickerPackageDialog(getActivity(), stickerPackage);
        stickerDialog.setCanceledOnTouchOutside(true);
        stickerDialog.setCancelable(true);
        stickerDialog.setListener(this);
        // Cancelling by back key or by a touch outside goes through dismissStickerDialog, so the
        // field is cleared in that case too.
        stickerDialog.setOnCancelListener(new PImageEditDialogCancelListener(this));
        stickerDialog.show();
    }

    /**
     * Has package access for the cancel listener. It works when no dialog exists or the dialog is
     * already hidden, and it nulls the field in every case.
     */
    final void dismissStickerDialog() {
        if (stickerDialog != null && stickerDialog.isShowing()) {
            stickerDialog.dismiss();
        }
        stickerDialog = null;
    }

    /**
     * 取消隐藏动画
     */
    private void cancelHintAnimator() {
        if (hintAnimator != null && hintAnimator.isRunning()) {
            hintAnimator.cancel();
        }
    }

    /**
     * 设置请求编辑的requestCode.
     *
     * @param requestCode int
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    //--- OnTagClickListener ---//

    @Override
    public void onEmptyAreaClick(int x, int y) {
        // Clearing editingTag makes the next result count as a new tag rather than an edit.
        editingTag = null;
        // At three tags the editor is not opened and tagX/tagY keep their old values. The tracking
        // event is still sent.
        if (tagFrameView.getTagLayer().getTagCount() >= maxTagCount) {
            ToastUtil.show("最多添加3组标签");
        } else {
            PImageEditTagEditActivity.launch(getActivity(), requestCode);
            // The tap position is saved for onActivityResult, which places the new tag at that
            // point.
            tagX = x;
            tagY = y;
        }
        PageTracker.onEvent(getActivity(), "click_Publish_AddTag");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored.
        if (requestCode != this.requestCode) {
            return;
        }
        // With no data, the pending edit is dropped and the tag layer is left unchanged.
        if (data == null) {
            editingTag = null;
            return;
        }

        if (DebugLog.isEnabled()) {
            DebugLog.debug(getLogTag(), "result code = " + resultCode + ", onImageTagAddActivityResult data = " + data);
        }

        // On cancel, the tag that was being edited is selected again. For a new tag, editingTag is
        // null at this point.
        if (resultCode == Activity.RESULT_CANCELED) {
            tagFrameView.getTagLayer().selectTag(editingTag);
        } else {
            String name = data.getStringExtra("name");
            String price = data.getStringExtra("price");
            String desc = data.getStringExtra("desc");
            String pTitle = data.getStringExtra("ptitle");
            String pPrice = data.getStringExtra("pprice");
            String pUrl = data.getStringExtra("purl");
            String pIconUrl = data.getStringExtra("ppicurl");
            //如果全部为空则还原编辑中的标签
            if (StringUtils.isEmpty((CharSequence) name) && StringUtils.isEmpty((CharSequence) price) && StringUtils.isEmpty((CharSequence) desc)) {
                // When name, price and desc are all empty, the result is handled like a cancel, so
                // no empty tag is added.
                tagFrameView.getTagLayer().selectTag(editingTag);
            } else {
                // A non-empty price gets a currency sign in front, so "25" becomes "￥25".
                if (StringUtils.isNotEmpty(price)) {
                    price = "￥" + price;
                }
                // A null editingTag means the editor was opened from a tap on an empty area. The
                // new tag is placed at the saved tagX, tagY.
                if (editingTag == null) {
                    TagEditInfo item = new TagEditInfo(name, price, desc);
                    item.setProductTitle(pTitle);
                    item.setProductPrice(pPrice);
                    item.setProductUrl(pUrl);
                    item.setProductPicUrl(pIconUrl);
                    tagFrameView.getTagLayer().addTag(item, tagX, tagY);
                } else {
                    // The product fields are always overwritten. The text is updated and the tag
                    // selected again only when name, price or desc has changed.
                    editingTag.setProductTitle(pTitle);
                    editingTag.setProductPrice(pPrice);
                    editingTag.setProductUrl(pUrl);
                    editingTag.setProductPicUrl(pIconUrl);
                    if (!editingTag.equals(name, price, desc)) {
                        editingTag.updateText(name, price, desc);
                        tagFrameView.getTagLayer().selectTag(editingTag);
                    }
                }
            }
        }
        // Reached on every non-early path, so a later result cannot change an old tag.
        editingTag = null;
    }

    /**
     * hintLayout is assigned in onInitView, which must run before this is called.
     */
    public void setHintTouchListener(View.OnTouchListener onTouchListener) {
        this.hintLayout.setOnTouchListener(onTouchListener);
    }

    @Override
    protected void onInitView(View v, Object... extras) {
        this.photoBitmap = (Bitmap) extras[0];
        this.photoSize = (Integer) extras[1];

        // The root, the content frame and the sticker view all take photoSize, so the photo area
        // is square. For example, 1080 gives a 1080 by 1080 content frame.
        v.getLayoutParams().height = this.photoSize;

        contentLayout = (FrameLayout) v.findViewById(ViewIds.flPhotoContent);
        contentLayout.getLayoutParams().width = this.photoSize;
        contentLayout.getLayoutParams().height = this.photoSize;

        photoView = (ImageView) v.findViewById(ViewIds.ivPhoto);
        photoView.setImageBitmap(photoBitmap);

        stickerView = (StickerView) v.findViewById(ViewIds.svSticker);
        stickerView.getLayoutParams().height = this.photoSize;

        tagFrameView = (TagFrameView) v.findViewById(ViewIds.tagFrame);
        // Tags can be edited here, and taps on the layer go to onEmptyAreaClick and onTagClick on
        // this object.
        tagFrameView.getTagLayer().setEditable(true);
        tagFrameView.getTagLayer().setOnTagClickListener(this);
        tagFrameView.getTagLayer().hideTags(false);

        hintLayout = (FrameLayout) v.findViewById(ViewIds.flHint);
        // Made clickable so touches on the hint are consumed. It starts INVISIBLE, so showHint
        // does nothing until it is made visible.
        hintLayout.setClickable(true);
        ViewUtil.invisibleView(hintLayout);
        hintText = (TextView) v.findViewById(ViewIds.tvHint);
    }

    @Override
    public void onStickerSelected(StickerInfo sticker) {
        // The dialog is closed before any decoding, so it goes away even when loading fails.
        dismissStickerDialog();
        try {
            // At five stickers, only a toast is shown and nothing is decoded.
            if (stickerView.getStickerCount() >= maxStickerCount) {
                ToastUtil.show("最多添加5张贴纸哦");
            } else {
                Bitmap bitmap = null;
                if (sticker.getIcon().startsWith("resource://")) {
                    bitmap = BitmapUtil.decodeUriBitmap(sticker.getIcon(), 600, 600);
                } else if (sticker.getIcon().startsWith("http")) {
                    File file = AsyncImageView.getCachedFile(sticker.getIcon());
                    if (FileUtil.isFileExists(file)) {
                        bitmap = BitmapUtil.decodeFile(file.getPath(), 600, 600);
                    } else {
                        // An icon that is not cached yet is not fetched here. The toast only
                        // reports whether the network is available.
                        if (DeviceUtil.isNetworkAvailable()) {
                            ToastUtil.show("正在下载，请稍候！");
                        } else {
                            ToastUtil.show(StringRes.networkUnavailable);
                        }
                    }
                }
                if (bitmap != null) {
                    stickerView.addSticker(bitmap);
                }
            }
            PageTracker.onEvent(getActivity(), "click_Publish_AddSticker");
        } catch (Throwable e) {
            // Catching Throwable also covers OutOfMemoryError while decoding. The image memory
            // cache is cleared and a garbage collection is requested.
            e.printStackTrace();
            AsyncImageView.clearMemoryCache();
            System.gc();
        }
    }

    @Override
    public void onStickerPackageSelected(StickerPackage stickerPackage) {
        showStickerDialog(stickerPackage);
    }

    @Override
    public void onTagClick(TagInfo tagInfo) {
        // The cast expects every tag on this layer to be a TagEditInfo. The field is kept so
        // onActivityResult updates this same object.
        editingTag = (TagEditInfo) tagInfo;
        if (tagInfo != null) {
            // All current text and product fields are passed so the editor opens already filled
            // in.
            PImageEditTagEditActivity.launchWithProduct(getActivity(), editingTag.getName(),
                    editingTag.getPrice(), editingTag.getDesc(), editingTag.getProductTitle(),
                    editingTag.getProductPrice(), editingTag.getProductUrl(),
                    editingTag.getProductPicUrl(), requestCode);
        }
    }

    /**
     * 设置StickerView的显隐状态.
     */
    public void setStickersVisible(boolean visible) {
        // Hiding the stickers also turns off editing of them.
        stickerView.setFrameVisible(visible, true);
        stickerView.setEditable(visible);
    }

    public boolean saveComposite(File file) {
        boolean saved = false;
        try {
            // The canvas matches photoView's current size and is filled with white first, so
            // transparent areas come out white in the JPEG.
            Bitmap old = Bitmap.createBitmap(photoView.getWidth(),
                    photoView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(old);
            canvas.drawColor(0xffffffff);
            photoView.draw(canvas);
            // The sticker frame is hidden before drawing so it is not included in the image. It is
            // not turned back on here.
            stickerView.setFrameVisible(false, false);
            stickerView.draw(canvas);
            Matrix matrix = new Matrix();
            // The scale maps the view width to 900. For example, a 1080-pixel view gives 900/1080
            // ≈ 0.833, and a square view then gives a 900 by 900 output, because the height uses
            // the same factor.
            float scale = outputSize / (float) old.getWidth();
            matrix.setScale(scale, scale);
            //缩放到输出尺寸后保存到文件.
            Bitmap bmp2 = Bitmap.createBitmap(old, 0, 0, old.getWidth(), old.getHeight(), matrix, true);
            BitmapUtil.recycle(old);
            // Saved as JPEG at quality 95. saved stays false if anything above throws.
            saved = BitmapUtil.saveBitmap(bmp2, file, 95, Bitmap.CompressFormat.JPEG);
        } catch (Throwable e) {
            AsyncImageView.clearMemoryCache();
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }
        return saved;
    }

    /**
     * 设置TagView的显隐状态.
     */
    public void setTagsVisible(boolean visible) {
        if (visible) tagFrameView.getTagLayer().restoreTags(true); else tagFrameView.getTagLayer().hideTags(true);
    }

    @Override
    public Bitmap createScaledPhoto(int size) {
        // Returns null when there is no photo or scaling fails. size is used for both sides, so
        // the thumbnails are square.
        Bitmap filterBitmap = null;
        if (photoBitmap != null) {
            try {
                filterBitmap = Bitmap.createScaledBitmap(photoBitmap, size, size, false);
            } catch (Throwable e) {
                AsyncImageView.clearMemoryCache();
                e.printStackTrace();
                System.gc();
            }
        }
        return filterBitmap;
    }

    @Override
    public void applyFilter(int index) {
        if (photoBitmap != null) {
            try {
                // When the index is already shown, nothing is done and no event is sent.
                // filterIndex starts at 0, which stands for the unfiltered photo.
                if (filterIndex != index) {
                    Bitmap filterBitmap;
                    if (index == 0) {
                        // Index 0 reuses the original bitmap. Any other index renders a new bitmap
                        // from the original, so filters are never applied on top of each other.
                        filterBitmap = photoBitmap;
                    } else {
                        GPUImage gpuImage = new GPUImage(BtApp.getInstance());
                        gpuImage.setFilter(PresetFactory.createFilter(BtApp.getInstance(), index));
                        filterBitmap = gpuImage.getBitmapWithFilterApplied(photoBitmap);
                    }
                    if (filterBitmap != null) {
                        // The bitmap currently shown is taken before it is replaced, then recycled
                        // unless it is the original photo, which later filters still need.
                        Bitmap bitmap = ViewUtil.getBitmap2(photoView);
                        photoView.setImageBitmap(filterBitmap);
                        // 释放上一个图 如果上一个参数是photoBitmap不要释放
                        if (bitmap != photoBitmap) {
                            BitmapUtil.recycle(bitmap);
                        }
                        // Updated only when a bitmap was produced, so a failed render can be tried
                        // again with the same index.
                        filterIndex = index;
                    }
                    PageTracker.onEvent(getActivity(), "click_Publish_AddFilter");
                }
            } catch (Throwable e) {
                AsyncImageView.clearMemoryCache();
                e.printStackTrace();
                System.gc();
            }
        }
    }

    /**
     * Set and cleared by the start and end callbacks of the enter and exit animations.
     * animateContentIn and animateContentOut do not start a new animation while it is true.
     */
    private boolean animating;

    @Override
    public void onAnimationEnd(Animation animation) {
        this.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.animating = true;
    }

    public void releasePhotoResources() {
        // Recycles the shown image and the original photo. Call it only when no more filtering,
        // thumbnails or saving will happen.
        ViewUtil.recycleImage(photoView);
        BitmapUtil.recycle(photoBitmap);
    }

    public ArrayList<TagInfo> getTagInfos() {
        return tagFrameView.getTagLayer().getTagInfos();
    }

    /**
     * Fixed at 900, the same width saveComposite scales to.
     */
    public int getOutputWidth() {
        return 900;
    }

    public int getOutputHeight() {
        return 900;
    }

    public void animateContentIn() {
        if (!this.animating) {
            contentLayout.startAnimation(createEnterAnimation());
        }
    }

    public void animateContentOut() {
        if (!this.animating) {
            contentLayout.startAnimation(createExitAnimation());
        }
    }

    public boolean isTagListEmpty() {
        return tagFrameView.getTagLayer().getTagCount() == 0;
    }

    /**
     * True when the tag layer reports a tag lying outside its bounds.
     */
    public boolean hasPendingTags() {
        return tagFrameView.getTagLayer().hasOutOfBoundsTag();
    }

    public void showHint() {
        // Starts the fade only when the hint is not INVISIBLE and no fade is running. The end
        // listener then makes it INVISIBLE again.
        if (hintLayout.getVisibility() != View.INVISIBLE) {
            fadeAnimator = getHintFadeAnimator();
            if (!fadeAnimator.isRunning()) {
                cancelHintAnimator();
                fadeAnimator.start();
            }
        }
    }
}
