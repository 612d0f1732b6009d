/*
 * Album folder holding an id, a display name and the photos added to it in insertion order, plus
 * the index of the photo used as its cover. The setters turn null into an empty string, so id and
 * name are never null.
 */
package com.valrabex.Better.bean.album;

import com.rentalor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoDir {

    private String id = "";
    private String name = "";
    private int mCoverIndex;
    private List<PhotoItem> photos;

    public PhotoDir() {
        photos = new ArrayList<PhotoItem>();
    }

    public void addPhoto(PhotoItem item) {
        photos.add(item);
    }

    public PhotoItem getCoverPhotoItem() {
        // Returns null when the stored index falls outside the list, for example -1 or any index
        // on an empty folder; adding photos never changes the index.
        return mCoverIndex > -1 && mCoverIndex < photos.size() ? photos.get(mCoverIndex) : null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPhotoCount() {
        return photos.size();
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public void setCoverPhotoItemIndex(int index) {
        this.mCoverIndex = index;
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }
}
