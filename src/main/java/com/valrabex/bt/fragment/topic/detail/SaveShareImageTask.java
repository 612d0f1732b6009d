/*
 * Saves the share image once the image loads finish, then reports the saved path to the body
 * view's load callback.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.util.DebugLog;

class SaveShareImageTask
        implements Runnable
{
    final TopicDetailBodyView bodyView;

    SaveShareImageTask(TopicDetailBodyView topicdetailbodyview)
    {
        bodyView = topicdetailbodyview;
    }

    @Override
    public void run()
    {
        String path = null;
        // A failed load makes the two counts differ, so nothing is saved and the callback receives
        // null.
        if (bodyView.completedCount == bodyView.successCount)
        {
            path = bodyView.saveShareImage();
        }

        DebugLog.debug(bodyView.getLogTag(), "saveShareImage = " + path);

        if (bodyView.loadCallback != null)
        {
            bodyView.loadCallback.onFinished(path);
        }
    }
}
