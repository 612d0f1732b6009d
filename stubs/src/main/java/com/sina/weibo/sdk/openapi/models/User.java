// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.openapi.models;

/**
 * A Weibo user's profile.
 */
public class User {
    public String gender;
    public String province;
    public String city;
    public String location;
    public String description;
}
