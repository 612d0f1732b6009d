/*
 * Reports whether the user held by the app's user manager is logged in.
 */
package com.valrabex.bt.helper;

import com.valrabex.bt.BtApp;

public class LoginUtils
{
    public static boolean isLoggedIn()
    {
        return BtApp.getUserManager().getUser().isLogin();
    }
}
