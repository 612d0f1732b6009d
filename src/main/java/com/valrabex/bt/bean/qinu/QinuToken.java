package com.valrabex.bt.bean.qinu;

/**
 * A Qiniu upload grant from the server: the upload token, the key the file is stored under, and
 * the picture's source value that the app reports back once the file is up.
 */
public class QinuToken {

    private String token;
    private String key;
    private String pic_sources;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPic_sources() {
        return pic_sources;
    }

    public void setPic_sources(String pic_sources) {
        this.pic_sources = pic_sources;
    }
}
