/*
 * Result data held for one result page: position, loaded flag, total and items.
 */
package com.valrabex.bt.activity.search;

import java.util.List;

/**
 * 结果页中的一个page数据抽象
 */
public class SearchResultPageData {

    public int position;
    public boolean loaded;
    public int total;
    public List<?> items;

}
