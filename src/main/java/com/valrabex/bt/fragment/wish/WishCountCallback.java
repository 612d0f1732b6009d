/*
 * Updates a wish folder detail screen after a request that removes items returns. It lowers the
 * folder's stored count by delta, removes the items with the given id from the screen, refreshes
 * the title and sets the app-wide data-changed flag. A failed request only shows a network error
 * toast.
 */
package com.valrabex.bt.fragment.wish;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.BaseRequestCallback;

class WishCountCallback extends BaseRequestCallback
{
    final int delta;
    final String wishId;
    final PersonalSelfWishDetailFra fragment;

    WishCountCallback(PersonalSelfWishDetailFra paramPersonalSelfWishDetailFra, Class paramClass, int paramInt, String paramString)
    {
        super(paramClass);
        this.fragment = paramPersonalSelfWishDetailFra;
        this.delta = paramInt;
        this.wishId = paramString;
    }

    @Override
    public void onTaskResult(Object paramObject)
    {
        onSuccess((Result)paramObject);
    }

    @Override
    public void onTaskFailed(int paramInt, String paramString)
    {
        ToastUtil.show("网络异常");
    }

    public void onSuccess(Result paramResult)
    {
        // The count is kept as a string and a non-numeric value is read as 0; for example, "10"
        // with delta 3 becomes "7", while "" with delta 3 becomes "-3".
        this.fragment.folder.setCount(NumberUtil.parseInt(this.fragment.folder.getCount(), 0) - this.delta + "");
        this.fragment.removeDeletedItems(this.wishId);
        // The title view may not exist yet, so it is refreshed only when present.
        if (this.fragment.titleView != null)
            this.fragment.titleView.setText(this.fragment.folder.getTitle());
        AppConfig.dataChanged = true;
    }
}
