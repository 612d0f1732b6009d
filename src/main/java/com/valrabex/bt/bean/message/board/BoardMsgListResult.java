/*
 * Wraps one list of message-board entries; the list is null until set.
 */
package com.valrabex.bt.bean.message.board;

import java.util.List;

/**
 * 留言板消息列表 返回结果
 * 
 */
public class BoardMsgListResult {

    private List<BoardMsg> list;

    public List<BoardMsg> getList() {
        return list;
    }

    public void setList(List<BoardMsg> list) {
        this.list = list;
    }

}
