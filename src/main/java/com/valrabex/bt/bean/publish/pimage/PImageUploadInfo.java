/*
 * Builds the upload record for one image from a PImageInfo and a sort string. Only url can change
 * afterwards; the constructor fixes the other fields, and a null image throws at once.
 */
package com.valrabex.bt.bean.publish.pimage;

import java.util.List;

/**
 * 一张图片的上传信息, sent as JSON in the post's "pics" field; url is set once the image is
 * uploaded.
 */
public class PImageUploadInfo {
    private String sort;
    private String url;
    private int width;
    private int height;
    private List<TagEditInfo> tags;

    public PImageUploadInfo(PImageInfo pImageInfo, String sort) {
        this.sort = sort;
        this.width = pImageInfo.getImageWidth();
        this.height = pImageInfo.getImageHeight();
        // Keeps the same list object as the image, not a copy, so tags edited on the image later
        // also show up here.
        this.tags = pImageInfo.getTagInfoList();
    }

    public String getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<TagEditInfo> getTags() {
        return tags;
    }
}
