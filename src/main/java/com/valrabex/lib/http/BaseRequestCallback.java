package com.valrabex.lib.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.http.task.callback.StringTaskCallback;

/**
 * Callback of a request to the app's server. The answer is an envelope
 * {"status":1,"msg":"","data":...,"expire":seconds}; status 1 is success, any other status is
 * handed to onTaskFailed with the envelope's message (-11: the session is no longer valid).
 * data is parsed into the result class: a JSON array into a List of it, String.class into the
 * JSON text (or the string itself), any other class by fastjson.
 * <p>
 * Order: onTaskPre; on the background thread the envelope is parsed and onTaskData gets the data
 * of an accepted result; on the main thread onParsed gets the whole result and dispatches it to
 * onTaskResult (accepted: status 1 and isResultValid) or onTaskFailed; then onFinish.
 */
public abstract class BaseRequestCallback<T> implements StringTaskCallback<TaskResult<T>> {

    protected final Class resultClass;

    public BaseRequestCallback(Class resultClass) {
        this.resultClass = resultClass;
    }

    @Override
    public void onTaskPre() {
    }

    @Override
    public TaskResult<T> parseResponse(String response) {
        TaskResult<T> result = new TaskResult<>();
        if (response == null) {
            result.setStatus(-1);
            result.setMessage("no response");
            return result;
        }
        try {
            JSONObject envelope = JSON.parseObject(response);
            result.setStatus(envelope.getIntValue("status"));
            // A "msg" key wins even when its value is null; only without that key is "message"
            // read.
            result.setMessage(envelope.containsKey("msg") ? envelope.getString("msg") : envelope.getString("message"));
            result.setExpireSeconds(envelope.getLongValue("expire"));
            if (result.isSuccess()) {
                // Data is parsed only for status 1, so a failed answer never carries data.
                result.setData(parseData(envelope.get("data")));
            }
        } catch (RuntimeException e) {
            // Not JSON, or data that does not fit the result class: a failure like no answer.
            result.reset();
            // String.valueOf turns an exception without a message into the text "null", never a
            // null message.
            result.setMessage(String.valueOf(e.getMessage()));
            result.setData(null);
        }
        // Same test as onParsed, so onTaskData runs only for data that onTaskResult will also get.
        if (result.isSuccess() && isResultValid(result)) {
            onTaskData(result.getData());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private T parseData(Object data) {
        // A null result class leaves every answer's data null, whatever the server sends.
        if (data == null || resultClass == null) {
            return null;
        }
        if (data instanceof JSONArray) {
            // An array becomes a List of the result class, even when T is declared as that class
            // itself.
            return (T) JSON.parseArray(((JSONArray) data).toJSONString(), resultClass);
        }
        if (resultClass == String.class) {
            // A JSON string stays as it is; any other value becomes its JSON text, e.g. {"a":1}
            // gives "{\"a\":1}".
            return (T) (data instanceof String ? data : JSON.toJSONString(data));
        }
        return (T) JSON.parseObject(JSON.toJSONString(data), resultClass);
    }

    /**
     * A successful answer is kept in the cache.
     */
    @Override
    public boolean validate(TaskResult<T> result) {
        // Only the status counts here; an answer that isResultValid rejects can still be kept.
        return result.isSuccess();
    }

    @Override
    public void onParsed(TaskResult<T> result) {
        if (result.isSuccess() && isResultValid(result)) {
            onTaskResult(result.getData());
        } else {
            onTaskFailed(result.getStatus(), result.getMessage());
        }
    }

    /**
     * Whether a successful answer is delivered; a rejected one goes to onTaskFailed.
     */
    public boolean isResultValid(TaskResult<T> result) {
        return true;
    }

    /**
     * The data of an accepted answer, on the background thread, before onTaskResult.
     */
    public void onTaskData(T data) {
    }

    /**
     * The data of an accepted answer.
     */
    public void onTaskResult(T data) {
    }

    /**
     * No answer (code -1 or the HTTP status), or the envelope's status and message.
     */
    @Override
    public void onTaskFailed(int code, String message) {
    }

    @Override
    public void onFinish() {
    }
}
