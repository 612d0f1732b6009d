package com.valrabex.bt.base;

/**
 * Marks the app's RecyclerView adapters.
 */
public interface RecyclerAdapterMarker {
}
