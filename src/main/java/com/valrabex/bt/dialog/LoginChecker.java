package com.valrabex.bt.dialog;

/**
 * Lets ShareDialog ask about login state without depending on the user manager.
 */
public interface LoginChecker {
	public boolean isLoggedIn();
}
