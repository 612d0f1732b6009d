/*
 * Sorts board messages by ascending id for sortMsgs; compare casts both arguments to BoardMsg.
 */
package com.valrabex.bt.activity.message.board;

import com.valrabex.bt.bean.message.board.BoardMsg;

import java.util.Comparator;

class MsgIdComparator implements Comparator {

    final MsgBoardActFra fragment;

    MsgIdComparator(MsgBoardActFra fragment) {
        this.fragment = fragment;
    }

    public int compareById(BoardMsg lhs, BoardMsg rhs) {
        // Comparing with < and > rather than subtracting keeps ids of opposite sign from
        // overflowing.
        return lhs.getId() > rhs.getId() ? 1 : lhs.getId() < rhs.getId() ? -1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareById((BoardMsg) o1, (BoardMsg) o2);
    }
}
