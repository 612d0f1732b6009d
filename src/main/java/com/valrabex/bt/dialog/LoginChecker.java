package com.valrabex.bt.dialog;

/**
 * Lets ShareDialog hand a Moments share to its host: shareToMoments returns whether the host
 * handled the share itself.
 */
public interface LoginChecker {
	public boolean shareToMoments();
}
