package com.valrabex.bt.bean;

/**
 * A Weibo account the app follows for the user after a Weibo sign-in: its Weibo user id and
 * screen name.
 */
public class WeiboBean {

    /**
     * No defaults: id and name stay null until they are set, unlike beans that map null to "".
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
