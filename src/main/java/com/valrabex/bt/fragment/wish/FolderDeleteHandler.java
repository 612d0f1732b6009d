/*
 * Reacts to the result of deleting a folder. When the Result reports success, it shows a toast and
 * tells the fragment to drop that folder, and when the task fails, it shows the error text passed
 * in.
 */
package com.valrabex.bt.fragment.wish;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.lib.http.BaseRequestCallback;

class FolderDeleteHandler extends BaseRequestCallback
{
    final Folder folder;
    final PersonalSelfWishFra fragment;

    FolderDeleteHandler(PersonalSelfWishFra paramPersonalSelfWishFra, Class paramClass, Folder paramFolder)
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
        // An unsuccessful Result is silently ignored, so the folder stays in the fragment's list.
        if (paramResult.isSucess())
        {
            ToastUtil.show("删除成功");
            this.fragment.removeFolder(this.folder);
        }
    }
}
