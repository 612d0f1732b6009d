/*
 * Carries one share request: title and content text, link and picture URLs, two image flags, a
 * list of ShareChannel targets, a callback string and an enable flag. The string fields start as
 * "" and each string setter routes its value through StringUtils.nullToEmpty. The booleans and the
 * channel list are stored exactly as given. toString prints most fields on separate lines for
 * logging.
 */
package com.valrabex.Better.bean.share;

import com.rentalor.util.StringUtils;

import java.util.List;

/**
 * The Class ShareDynamicInfo.
 */
public class ShareDynamicInfo {

    private String title = "";
    private String content = "";
    private String linkUrl = "";
    private String picUrl = "";
    private boolean weixinQuanBigImage;
    private boolean weixinFriendImage;
    /**
     * Held by reference and not copied by setChannels; it stays null until that setter runs, so
     * callers of getChannels must allow for null.
     */
    private List<ShareChannel> channels;
    private String callback = "";
    private boolean enable;

    public String getCallback() {
        return callback;
    }

    public List<ShareChannel> getChannels() {
        return channels;
    }

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isWeixinFriendImage() {
        return weixinFriendImage;
    }

    public boolean isWeixinQuanBigImage() {
        return weixinQuanBigImage;
    }

    public void setCallback(String callback) {
        this.callback = StringUtils.nullToEmpty(callback);
    }

    public void setChannels(List<ShareChannel> channels) {
        this.channels = channels;
    }

    public void setContent(String content) {
        this.content = StringUtils.nullToEmpty(content);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = StringUtils.nullToEmpty(linkUrl);
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = StringUtils.nullToEmpty(picUrl);
    }

    public void setTitle(String title) {
        this.title = StringUtils.nullToEmpty(title);
    }

    public void setWeixinFriendImage(boolean weixinFriendImage) {
        this.weixinFriendImage = weixinFriendImage;
    }

    public void setWeixinQuanBigImage(boolean weixinQuanBigImage) {
        this.weixinQuanBigImage = weixinQuanBigImage;
    }

    @Override
    public String toString() {
        // The two image flags and enable are left out of this text.
        return "title = " + title + ",\ncontent = " + content + ",\nlinkurl = " + linkUrl + ",\npicUrl = " + picUrl
                + ", \nchannel=" + channels + ", \ncallback=" + callback;
    }
}
