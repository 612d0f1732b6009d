package com.valrabex.bt.user.community;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.rentalor.http.task.HttpTaskRunner;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts (name and number) through the content resolver, as one group of
 * contacts to invite by SMS; no contacts give an empty list.
 */
public class ContactLoader extends AsyncListLoader {

    private Context context;

    public void start(Context context) {
        this.context = context;
        start2();
    }

    @Override
    protected List<InviteFriendPkg> loadData(HttpTaskRunner runner) {
        InviteFriendPkg pkg = new InviteFriendPkg();
        pkg.setType(InviteFriendPkg.TYPE_INVITE_NOT);
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    InviteFriend friend = new InviteFriend();
                    friend.setNickname(cursor.getString(0));
                    friend.setPhoneNoDes(cursor.getString(1));
                    pkg.addFriend(friend);
                }
            } finally {
                cursor.close();
            }
        }
        List<InviteFriendPkg> pkgs = new ArrayList<InviteFriendPkg>();
        if (pkg.pkgSize() > 0) {
            pkgs.add(pkg);
        }
        return pkgs;
    }
}
