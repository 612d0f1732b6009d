/*
 * Runs on the Looper of the thread that created it. It passes each message's list to its owner's
 * deliverResult without checking what, so a null list ends in onFailed.
 */
package com.valrabex.bt.user.community;

import android.os.Handler;
import android.os.Message;

import com.valrabex.bt.bean.community.invite.InviteFriendPkg;

import java.util.List;

class LoaderHandler extends Handler {

    final AsyncListLoader owner;

    LoaderHandler(AsyncListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        List<InviteFriendPkg> obj = (List<InviteFriendPkg>) msg.obj;
        owner.deliverResult(obj);
    }
}
