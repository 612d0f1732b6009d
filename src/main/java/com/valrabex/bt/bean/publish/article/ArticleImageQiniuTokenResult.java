/*
 * Carries an upload token, a picture-sources string, raw image bytes and a list of keys for a
 * batch of article images. removeFirstKey hands out the keys one at a time from the front of the
 * list, so each call uses up a key.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 批量文章图片7牛Token处理结果
 */
public class ArticleImageQiniuTokenResult implements Serializable {
    private String token = "";
    private String pic_sources = "";
    private byte[] imageBytes;
    private List<String> keys;

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public List<String> getKeys() {
        return keys;
    }

    public String getPic_sources() {
        return pic_sources;
    }

    public String getToken() {
        return token;
    }

    /**
     * Removes from the very list passed to setKeys, and returns an empty string once that list is
     * null or empty.
     */
    public String removeFirstKey() {
        return CollectionUtil.isEmpty(keys) ? "" : keys.remove(0);
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setPic_sources(String pic_sources) {
        this.pic_sources = StringUtils.nullToEmpty(pic_sources);
    }

    public void setToken(String token) {
        this.token = StringUtils.nullToEmpty(token);
    }
}
