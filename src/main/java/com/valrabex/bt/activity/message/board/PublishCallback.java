/*
 * Drives one publish request for the message board. The send bar shows progress while the request
 * runs. A failure restores the bar and shows a toast, and a success appends the sent text locally
 * under the id the server returns.
 */
package com.valrabex.bt.activity.message.board;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.message.board.BoardMsg;
import com.valrabex.bt.bean.message.board.BoardMsgPublishResult;
import com.valrabex.lib.http.BaseRequestCallback;

class PublishCallback extends BaseRequestCallback {

    final MsgBoardActFra fragment;
    final String text;

    PublishCallback(MsgBoardActFra fragment, Class clazz, String text) {
        super(clazz);
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onTaskPre() {
        fragment.inputBar.showProgress();
    }

    @Override
    public void onTaskFailed(int errorNo, String strMsg) {
        fragment.inputBar.hideProgress();

        fragment.showToast("发送失败，请重试");
    }

    public void onPublished(BoardMsgPublishResult result) {
        User userManager = BtApp.getUserManager().getUser();
        // The local row uses the publish result's last id and the current user, so it appears
        // without reloading the list.
        BoardMsg msg = fragment.buildLocalMsg(result.getLast_id(), text, userManager);
        fragment.adapter.addItem(msg);
        fragment.adapter.notifyDataSetChanged();
        fragment.scrollToBottom();

        fragment.inputBar.getInputField().setText("");
        fragment.inputBar.hideProgress();

        // Recorded last; MsgBoardAct returns it from finish.
        fragment.setLastSentContent(text);
    }

    @Override
    public void onTaskResult(Object message) {
        onPublished((BoardMsgPublishResult) message);
    }
}
