/*
 * Carries what the server returns for one Qiniu upload: the token, the object key and the
 * pic_sources string. All three stay null until set, and none is checked here.
 */
package com.valrabex.bt.bean.publish.pimage;

/**
 * 七牛上传凭证.
 */
public class PImageQiniuInfo {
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
