// A stand-in for the Umeng update SDK, which is not served.
package com.umeng.update;

/**
 * What an update check found. The stand-in finds no update, so it never makes one.
 */
public class UpdateResponse {
}
