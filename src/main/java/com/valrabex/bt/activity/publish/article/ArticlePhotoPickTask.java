/*
 * Opens the photo picker with the number of pictures the article may still take, capped at 10 per
 * pick.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.activity.album.PhotoPickerActivity;

/**
 * 图片选择
 */
class ArticlePhotoPickTask implements Runnable
{
    final ArticlePublishFra fragment;

    ArticlePhotoPickTask(ArticlePublishFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        // Example: with a maximum of 20 and 3 already added this gives 17, which is cut to 10.
        // With a maximum of 9 and 7 added it gives 2.
        int pickCount = fragment.maxPictureCount - fragment.pictureCount;

        if (pickCount > 10)
        {
            pickCount = 10;
        }

        PhotoPickerActivity.start(fragment.getActivity(), String.valueOf(System.currentTimeMillis()), pickCount, 2);
    }
}
