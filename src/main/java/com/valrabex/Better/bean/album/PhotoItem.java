/*
 * Entry in a photo grid that is either a camera slot or a real image, fixed at creation by the two
 * factory methods because the constructor is private. Each entry also carries an id and file path,
 * stored as empty strings when set to null.
 */
package com.valrabex.Better.bean.album;

import com.rentalor.util.StringUtils;

public class PhotoItem {

    private static final int TYPE_PHOTO_CAMERA = 0;
    private static final int TYPE_PHOTO_IMAGE = 1;

    private String id = "";
    private String path = "";
    private int type = TYPE_PHOTO_IMAGE;

    private PhotoItem(int type) {
        this.type = type;
    }

    public static PhotoItem newPhotoCameraInstance() {
        return new PhotoItem(TYPE_PHOTO_CAMERA);
    }

    public static PhotoItem newPhotoImageInstance() {
        return new PhotoItem(TYPE_PHOTO_IMAGE);
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    /**
     * True only for items built by newPhotoCameraInstance.
     */
    public boolean isPhotoCameraType() {
        return type == TYPE_PHOTO_CAMERA;
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setPath(String path) {
        this.path = StringUtils.nullToEmpty(path);
    }
}
