/*
 * Holds the share address returned after publishing; null until set.
 */
package com.valrabex.bt.bean.publish.pimage;

/**
 * 发布结果.
 */
public class PublishResult {
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
