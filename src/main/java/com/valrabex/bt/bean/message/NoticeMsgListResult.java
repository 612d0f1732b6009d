/*
 * Pairs the notice list with the message-board list. Each list is null until set, so a reply
 * without board entries leaves getMessage returning null.
 */
package com.valrabex.bt.bean.message;

import com.valrabex.bt.bean.message.board.BoardMsg;

import java.util.List;

/**
 * 通知列表 返回结果：通知列表，及留言板消息（is_message=1 时返回）
 * 
 */
public class NoticeMsgListResult {

    private List<NoticeMsg> list;
    private List<BoardMsg> message;

    public List<NoticeMsg> getList() {
        return list;
    }

    public List<BoardMsg> getMessage() {
        return message;
    }

    public void setList(List<NoticeMsg> list) {
        this.list = list;
    }

    public void setMessage(List<BoardMsg> message) {
        this.message = message;
    }

}
