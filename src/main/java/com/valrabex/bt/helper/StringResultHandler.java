/*
 * A request callback that casts the result to String and hands it to an empty hook, and ignores
 * failures; reportTradeResult uses it without waiting on either outcome.
 */
package com.valrabex.bt.helper;

import com.valrabex.lib.http.BaseRequestCallback;

final class StringResultHandler extends BaseRequestCallback
{
    StringResultHandler(Class<?> returnClass)
    {
        super(returnClass);
    }

    public void onStringSuccess(String result)
    {
    }

    @Override
    public void onTaskResult(Object returnBean)
    {
        // The cast throws ClassCastException if the bean is not a String; callers build this
        // handler with String.class.
        onStringSuccess((String) returnBean);
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
    }
}
