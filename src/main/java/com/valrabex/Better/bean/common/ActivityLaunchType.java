/*
 * String keys naming the kinds of screen a launch can open, such as a web view, product or box
 * details, or the notice list.
 */
package com.valrabex.Better.bean.common;

public interface ActivityLaunchType {

    String TYPE_WEBVIEW = "webview";

    String TYPE_PRODUCT_INFO = "product_info";

    String TYPE_BOX_INFO = "box_info";

    String TYPE_NOTICE_LIST = "notice_list";

    String TYPE_BAICHUAN_ITEM = "baichuan_item_info";
}
