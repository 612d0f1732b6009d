/*
 * Wraps a list of GroupInfo entries; the list stays null until setList is called.
 */
package com.valrabex.bt.bean.community.group;

import java.util.List;

public class GroupListResult {

    private List<GroupInfo> list;

    public List<GroupInfo> getList() {
        return list;
    }

    public void setList(List<GroupInfo> list) {
        this.list = list;
    }

}
