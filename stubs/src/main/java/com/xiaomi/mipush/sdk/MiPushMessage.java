// A stand-in for the Xiaomi push SDK, which is not served.
package com.xiaomi.mipush.sdk;

/**
 * A pushed message: its id and its content (the app's JSON).
 */
public class MiPushMessage {

    private final String messageId;
    private final String content;

    MiPushMessage(String messageId, String content) {
        this.messageId = messageId;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "messageId=" + messageId + ", content=" + content;
    }
}
