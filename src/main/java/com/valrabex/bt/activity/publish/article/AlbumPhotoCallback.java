/*
 * Events a listener receives: confirm, retake and a selected photo.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.bean.album.PhotoItem;

public interface AlbumPhotoCallback {

    void onConfirm();

    void onRetake();

    void onPhotoSelected(PhotoItem photoItem);
}
