/*
 * Constants for the app's custom launch URI, with the share path built on top of the scheme host.
 */
package com.valrabex.Better.bean.common;

public interface ActivityLaunchSchemeType {

    String SCHEME_HOST = "appscheme://mobile.example";

    String SCHEME_SHARE = SCHEME_HOST + "/share";
}
