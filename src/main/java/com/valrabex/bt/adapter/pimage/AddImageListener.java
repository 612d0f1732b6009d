/*
 * Callback fired when the user taps the add-image tile.
 */
package com.valrabex.bt.adapter.pimage;

public interface AddImageListener
{
    void onAddClick();
}
