package com.rentalor.view.scrolllayout;

/**
 * Told when a ScrollableLayout starts a refresh; userAutoRefresh is true when the user pulled it.
 */
public interface RefreshListener {

    /**
     * Until ScrollableLayout.stopRefresh, later pulls start no new refresh.
     */
    void onRefresh(boolean userAutoRefresh);
}
