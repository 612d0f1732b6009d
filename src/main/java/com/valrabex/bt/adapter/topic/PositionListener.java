package com.valrabex.bt.adapter.topic;

/**
 * Notified with each position whose item view is requested.
 */
public interface PositionListener {

    /**
     * Receives each position whose view is requested, in the order the list asks for them.
     */
    public void onPositionChanged(int position);
}
