// A stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served.
package com.tencent.mm.sdk.openapi;

/**
 * A shared message: what it carries (a web page, an image), a title, a description and a
 * thumbnail as JPEG bytes.
 */
public final class WXMediaMessage {

    /**
     * What a message carries.
     */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
