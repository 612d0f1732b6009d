package com.valrabex.bt.activity.publish.pimage;

import android.graphics.Bitmap;

/**
 * 图片编辑页滤镜面板.处理负责滤镜渲染的回调.
 *
 */
public interface PImageEditFilterCallback {

    /**
     * 创建滤镜预览图.
     *
     * @param size bitmap height
     * @return Bitmap
     */
    Bitmap createScaledPhoto(int size);

    /**
     * 应用滤镜.
     *
     * @param filterIndex 滤镜索引
     */
    void applyFilter(int filterIndex);
}
