package com.valrabex.lib.zsns.listener;

/**
 * The result of a sign-in to a social network.
 */
public interface SnsAuthListener {

    /**
     * Called once the token is kept; at most one of the two per sign-in.
     */
    void onAuthSuccess();

    void onAuthFailure();
}
