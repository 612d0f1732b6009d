// A stand-in for the Xiaomi push SDK, which is not served.
package com.xiaomi.mipush.sdk;

/**
 * The result of a push command; result code 0 is success.
 */
public class MiPushCommandMessage {

    /**
     * Unlike the SDK's, it carries no command arguments, such as the registration id.
     */
    private final String command;
    private final long resultCode;

    MiPushCommandMessage(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "command=" + command + ", resultCode=" + resultCode;
    }
}
