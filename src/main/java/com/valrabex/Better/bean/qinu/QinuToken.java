/*
 * Serializable holder of three strings, key, pic_sources and token, with plain getters and setters
 * and no checks; whatever is set, null included, is returned unchanged.
 */
package com.valrabex.Better.bean.qinu;

import java.io.Serializable;

/**
 * The Class QinuToken.
 */
public class QinuToken implements Serializable {

    private String key;
    private String pic_sources;
    private String token;

    public String getKey() {
        return key;
    }

    public String getPic_sources() {
        return pic_sources;
    }

    public String getToken() {
        return token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPic_sources(String pic_sources) {
        this.pic_sources = pic_sources;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
