/*
 * Callbacks PImageTagPanel fires after its show or hide slide ends.
 */
package com.valrabex.bt.activity.publish.pimage;

public interface PanelStateListener {

    void onShown();

    void onHidden();

}
