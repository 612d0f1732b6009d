/*
 * Supplies the list of web order entries, preferring the list held by the backup domain manager.
 * When that list is null or empty, it falls back to three built-in entries, each with a channel
 * key, icon, title and order-page URL.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.launcher.WebOrder;

import java.util.ArrayList;
import java.util.List;

public class WebOrderUtils
{
    public static List<WebOrder> getDefaultWebOrders()
    {
        List<WebOrder> webOrders = BtApp.getBackupDomainManager().getOrderList();
        if (CollectionUtil.isEmpty(webOrders))
        {
            // 淘宝
            if (webOrders == null)
            {
                // Only a null result needs a new list; an empty list that was returned is filled
                // in place, so that same object gains the three entries.
                webOrders = new ArrayList<WebOrder>();
            }
            WebOrder webOrder = new WebOrder();
            webOrder.setChannel("taobao");
            webOrder.setIcon("resource://" + DrawableIds.TAOBAO_ORDER_ICON);
            webOrder.setTitle("淘宝订单");
            webOrder.setUrl("https://h5.m.taobao.com/mlapp/olist.html");
            webOrders.add(webOrder);
            // 京东
            webOrder = new WebOrder();
            webOrder.setChannel("jd");
            webOrder.setIcon("resource://" + DrawableIds.JD_ORDER_ICON);
            webOrder.setTitle("京东订单");
            webOrder.setUrl("http://home.m.jd.com/newAllOrders/newAllOrders.action");
            webOrders.add(webOrder);
            // 亚马逊
            webOrder = new WebOrder();
            webOrder.setChannel("amazon");
            webOrder.setIcon("resource://" + DrawableIds.AMAZON_ORDER_ICON);
            webOrder.setTitle("亚马逊订单");
            webOrder.setUrl("https://www.amazon.cn/gp/aw/ya/or");
            webOrders.add(webOrder);
        }
        return webOrders;
    }
}
