/*
 * Records a topic as read through the DAO that BtApp hands out, drops that instance with
 * releaseInstance, and checks that a newly obtained DAO still reports the mark. This shows the
 * mark lives in the database and not in the object. markLocalRead then sets the local flag only on
 * the given topics whose id was recorded.
 */
package com.valrabex.bt.db.dao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.topic.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopicReadDaoTest {

    @Test
    public void readMarksAreKeptByTheTopicDatabaseAcrossAReopen() {
        TopicReadDao dao = BtApp.getDatabaseHelper();
        assertTrue(dao.recordTopic("7", "42"));
        TopicReadDao.releaseInstance();

        TopicReadDao reopened = BtApp.getDatabaseHelper();
        // The instance must be a new one, so isRead can only answer from what was stored.
        assertNotSame(dao, reopened);
        assertTrue(reopened.isRead("42"));
        assertFalse(reopened.isRead("43"));
        Topic read = topic("42");
        Topic unread = topic("43");
        // Of these two topics only the one with the recorded id "42" should get the local read
        // flag.
        reopened.markLocalRead(Arrays.asList(read, unread));
        assertTrue(read.isLocalRead());
        assertFalse(unread.isLocalRead());
    }

    private static Topic topic(String id) {
        Topic topic = new Topic();
        topic.setId(id);
        return topic;
    }
}
