/*
 * Receives search bar events: a submitted query string, or a request to clear.
 */
package com.valrabex.bt.fragment.wish;

public abstract interface SearchListener
{
    public abstract void onClear();

    public abstract void onSearch(String paramString);
}
