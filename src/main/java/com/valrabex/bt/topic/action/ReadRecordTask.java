/*
 * Background task that writes a read record for a user and topic through the app's database
 * helper, so the write runs off the calling thread. TopicActionManager.recordReadAsync starts it
 * right after broadcasting the read state.
 */
package com.valrabex.bt.topic.action;

import android.os.AsyncTask;

import com.valrabex.bt.BtApp;

class ReadRecordTask extends AsyncTask
{

    final TopicActionManager manager;
    final String userId;
    final String topicId;

    protected Void recordRead(Void... avoid)
    {
        BtApp.getDatabaseHelper().recordTopic(userId, topicId);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] aobj)
    {
        return recordRead((Void[])aobj);
    }

    ReadRecordTask(TopicActionManager manager, String s, String s1)
    {
        super();
        this.manager = manager;
        userId = s;
        topicId = s1;
    }
}
