// A stand-in for the Tencent QQ SDK, which is not served.
package com.tencent.tauth;

/**
 * The error handed to IUiListener.onError. The stand-in reports no errors, so it never makes one.
 */
public class UiError {
}
