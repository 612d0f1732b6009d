/*
 * Callback run when the result container switches tabs or is asked to refresh.
 */
package com.valrabex.bt.activity.search;

/**
 * 结果页刷新
 */
public interface SearchResultRefreshListener {

    void onRefresh();

}
