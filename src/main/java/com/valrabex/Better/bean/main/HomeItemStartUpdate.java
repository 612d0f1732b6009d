/*
 * Start item for the update mode group; an empty wish id is passed, so its log content id is empty
 * too.
 */
package com.valrabex.Better.bean.main;

public class HomeItemStartUpdate extends HomeItemStart {

    public HomeItemStartUpdate(String title, String tags) {
        super("", title, tags);
    }

    @Override
    public int getItemType() {
        return TYPE_START_UPDATE;
    }

    @Override
    public String getLogPageType() {
        return "0";
    }

}
