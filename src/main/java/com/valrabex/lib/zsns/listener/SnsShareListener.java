package com.valrabex.lib.zsns.listener;

/**
 * The result of a share handed to a social network.
 */
public interface SnsShareListener {

    /**
     * Comes once; onFailure may come for each failed try before it.
     */
    void onSuccess();

    void onFailure(int errorCode);
}
