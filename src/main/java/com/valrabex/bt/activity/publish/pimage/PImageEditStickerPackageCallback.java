/*
 * Receives the sticker package list from a request and passes it to the owner's sticker panel,
 * which saves and shows it. onTaskFailed does nothing, so the panel keeps the list it already had.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.valrabex.bt.bean.publish.pimage.StickerPackage;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.ArrayList;

/**
 * 图片编辑贴纸面板.拉取贴纸请求回调.
 *
 */
class PImageEditStickerPackageCallback extends BaseRequestCallback {

    private final PImageEditOpWidgetEffectFra owner;

    /**
     * 构造器.
     */
    PImageEditStickerPackageCallback(PImageEditOpWidgetEffectFra owner, Class bean) {
        super(bean);
        this.owner = owner;
    }

    @Override
    public void onTaskFailed(int statusCode, String errorCode) {
    }

    public void showStickerPackages(ArrayList<StickerPackage> stickerPackages) {
        owner.stickerPanel.updateStickerPackages(stickerPackages);
    }

    @Override
    public void onTaskResult(Object bean) {
        // The result bean is cast to an unchecked list. The bean class given to the constructor
        // must parse into a list of StickerPackage.
        showStickerPackages((ArrayList) bean);
    }
}
