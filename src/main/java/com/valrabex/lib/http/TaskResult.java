/*
 * Carries one response's status, data, message and expiry; since only 1 and -1 are tested, the
 * default status 0 counts as neither success nor failure.
 */
package com.valrabex.lib.http;

/**
 * 通用网络执行返回结果对象。内包含数据Data、状态Status（成功、失败）和信息Message。
 */
public class TaskResult<T> {

    /**
     * 返回信息
     */
    private String message = "";
    /**
     * 状态：1为成功，-1为失败
     */
    private int status;
    private T data;
    /**
     * 过期时长（毫秒）
     */
    private long expireMillis;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Null becomes an empty string and other messages are trimmed.
        this.message = message == null ? "" : message.trim();
    }

    public void setData(T t) {
        this.data = t;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExpireSeconds(long seconds) {
        // Stored in milliseconds: 30 seconds becomes 30000.
        this.expireMillis = seconds * 1000;
    }

    public void reset() {
        // Marks failure without clearing data or message.
        status = -1;
    }

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public boolean isFailure() {
        return status == -1;
    }

    public long getExpireMillis() {
        return expireMillis;
    }
}
