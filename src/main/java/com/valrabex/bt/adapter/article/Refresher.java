/*
 * Callback the article adapter calls after each block insertion or removal.
 */
package com.valrabex.bt.adapter.article;

/**
 * refresher listener
 *
 */
public interface Refresher {
    void refresh();
}
