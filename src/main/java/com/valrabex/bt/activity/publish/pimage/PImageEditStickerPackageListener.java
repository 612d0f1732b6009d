package com.valrabex.bt.activity.publish.pimage;

import com.valrabex.bt.bean.publish.pimage.StickerPackage;

/**
 * 图片编辑页贴纸面板贴纸包操作回调.
 *
 */
public interface PImageEditStickerPackageListener {


    /**
     * 选择StickerPackage.
     *
     * @param stickerPackage StickerPackage
     */
    void onStickerPackageSelected(StickerPackage stickerPackage);
}
