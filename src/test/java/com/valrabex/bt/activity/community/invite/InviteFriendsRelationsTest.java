/*
 * Covers the two friend screens reached from the invite screen. The first test installs a fake
 * contacts provider and registers an activity that accepts smsto intents. It then opens the phone
 * contacts screen, filters the list by a typed name, and taps the invite icon on the remaining row
 * to check the number in the SMS intent. The second test taps the Weibo button and sets up the
 * sign-in activity started from it. It then builds the Weibo friends screen that follows and waits
 * for its empty-list text.
 */
package com.valrabex.bt.activity.community.invite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.adapter.community.InviteFriendAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerRule;

/**
 * The invite screen's ways to friends: the phone's contacts, filtered by name, each invited by SMS;
 * the Weibo button signs in to Weibo and opens the Weibo friends screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsRelationsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The phone's address book: two contacts, name and number. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded. Nothing needs setting up, because query
         * builds its rows on every call.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller asks for, and each row gives two
            // values, name then number. This only lines up if the screen's query asks for exactly
            // two columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann Lee", "13900000001"});
            cursor.addRow(new Object[]{"Bob Wu", "13900000002"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * This fake address book takes no writes: insert returns null, and delete and update
         * report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void signIn() {
        // Runs before each test, so both screens open with user 102 signed in.
        server.signIn("102", "Bo", "token-102");
    }

    /**
     * Like ViewTexts.findText, but a match counts only if isShown is true for the view and all its
     * ancestors, so text inside a hidden view does not pass.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theContactsFilteredByNameAreInvitedBySms() throws Exception {
        // Registers an activity with a SENDTO filter for the smsto scheme, so the package manager
        // can resolve the invite's SMS intent to it.
        ComponentName messaging = new ComponentName("com.example.sms", "com.example.sms.Compose");
        IntentFilter smsto = new IntentFilter(Intent.ACTION_SENDTO);
        smsto.addCategory(Intent.CATEGORY_DEFAULT);
        smsto.addDataScheme("smsto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messaging);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messaging, smsto);
        // Installs Contacts under the contacts authority, so the screen's contact queries are
        // answered by Contacts.query.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        InviteFriendsRelationPhoneContactAct act = Robolectric.buildActivity(InviteFriendsRelationPhoneContactAct.class).setup().get();
        ExpandableListView list = (ExpandableListView) act.findViewById(ViewIds.friendList);
        // The list is filled only after loading, so the wait ends once the first group exists, and
        // that group must then hold both contacts.
        ServerRule.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        // The count is read right after setting the text, without idling, so the filter must apply
        // as the text changes.
        act.searchBar.getEditText().setText("Ann");
        InviteFriendAdapter adapter = (InviteFriendAdapter) list.getExpandableListAdapter();
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("Ann Lee", adapter.getChild(0, 0).getNickname());
        // getChildView builds a fresh row for the one contact left after filtering. Clicking that
        // row's follow icon is what sends the SMS invite.
        adapter.getChildView(0, 0, true, null, list).findViewById(ViewIds.followIcon).performClick();

        // The SMS intent is read from the application's shadow rather than from the activity's.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The number belongs to the only contact left after the filter, the second column of the
        // first row in Contacts.query.
        assertEquals("smsto:13900000001", sms.getDataString());
    }

    @Test
    public void theWeiboButtonSignsInAndOpensTheWeiboFriends() throws Exception {
        InviteFriendsMainAct act = Robolectric.buildActivity(InviteFriendsMainAct.class).setup().get();
        act.findViewById(ViewIds.inviteSinaWeibo).performClick();
        // Builds and sets up the sign-in activity from the intent the button started. Idling the
        // main looper then runs any pending work, after which the invite screen should have
        // started the friends screen.
        Robolectric.buildActivity(BtSnsOauthActivity.class, shadowOf(act).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(InviteFriendsRelationWeiboSinaAct.class.getName(), next.getComponent().getClassName());
        InviteFriendsRelationWeiboSinaAct weibo = Robolectric.buildActivity(InviteFriendsRelationWeiboSinaAct.class, next).setup().get();
        View page = weibo.getWindow().getDecorView();
        // The friends list comes from the stub server. The wait ends once the empty-list text is
        // on screen, and the title text is checked after it.
        ServerRule.idleUntil(() -> shows(page, "还没有好友"));
        assertTrue(shows(page, "新浪微博好友"));
        assertTrue(shows(page, "还没有好友"));
    }
}
