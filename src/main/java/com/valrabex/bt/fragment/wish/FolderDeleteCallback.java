/*
 * Handles the response to a folder delete request. A successful Result shows a success toast and
 * removes the folder from the owning fragment, and a failed request shows the message it receives.
 */
package com.valrabex.bt.fragment.wish;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.lib.http.BaseRequestCallback;

class FolderDeleteCallback extends BaseRequestCallback
{
    final Folder folder;
    final PersonalSelfWishFra fragment;

    FolderDeleteCallback(PersonalSelfWishFra paramPersonalSelfWishFra, Class paramClass, Folder paramFolder)
    {
        super(paramClass);
        this.fragment = paramPersonalSelfWishFra;
        this.folder = paramFolder;
    }

    @Override
    public void onTaskResult(Object paramObject)
    {
        onSuccess((Result)paramObject);
    }

    @Override
    public void onTaskFailed(int paramInt, String paramString)
    {
        ToastUtil.show(paramString);
    }

    public void onSuccess(Result paramResult)
    {
        // A response that arrives but does not report success leaves the fragment unchanged and
        // shows no toast.
        if (paramResult.isSucess())
        {
            ToastUtil.show("删除成功");
            this.fragment.removeFolder(this.folder);
        }
    }
}
