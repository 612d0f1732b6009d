/*
 * Holds one image waiting to be published: its file path, pixel size and the tags placed on it.
 * Width and height stay 0, and path and tags stay null, until set.
 */
package com.valrabex.bt.bean.publish.pimage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 待发布的图片. Each new image gets its own uid, by which the publish list finds and replaces it.
 */
public class PImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated once per new object, so two images with the same path still differ. On Java
     * deserialization the stored uid is read back instead, and setUid can overwrite it.
     */
    private String uid = UUID.randomUUID().toString();
    private String imagePath;
    private int imageWidth;
    private int imageHeight;
    /**
     * Holds TagEditInfo items, which are Serializable through TagInfo.
     */
    private ArrayList<TagEditInfo> tagInfoList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public ArrayList<TagEditInfo> getTagInfoList() {
        return tagInfoList;
    }

    public void setTagInfoList(ArrayList<TagEditInfo> tagInfoList) {
        this.tagInfoList = tagInfoList;
    }
}
