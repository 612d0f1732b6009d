/*
 * Handles the server reply to the batch delete of liked news pictures that
 * NewsPicManager.deletePicLikes starts. On success it lowers the folder's count by the number of
 * deleted items. It then passes the same BatchDeleteParams to the manager under
 * "batch_del_new_pic_like", which NewsPicManager.dispatch routes to onPicsDeleted. On failure it
 * shows a toast.
 */
package com.valrabex.bt.topic.action;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.lib.http.BaseRequestCallback;

class BatchDeleteCallback extends BaseRequestCallback
{

    final NewsPicManager manager;
    final BatchDeleteParams batchDelete;

    @Override
    public void onTaskFailed(int code, String msg)
    {
        // Falls back to a fixed message when the server gives no text.
        if (StringUtils.isBlank(msg))
        {
            ToastUtil.show("\u5220\u9664\u5931\u8D25");
        } else
        {
            ToastUtil.show(msg);
        }
    }

    public void handleResult(Result result)
    {
        if (result.isSucess())
        {
            Folder folder = batchDelete.getFolder();
            // The count is a string that is parsed with 0 as the fallback, reduced and written
            // back: "12" with 3 deleted becomes "9", while an unparsable count becomes "-3".
            folder.setCount((new StringBuilder()).append("").append(NumberUtil.parseInt(folder.getCount(), 0) - batchDelete.getCount()).toString());
            manager.load(true, "batch_del_new_pic_like", batchDelete);
            return;
        } else
        {
            ToastUtil.show("\u5220\u9664\u5931\u8D25");
            return;
        }
    }

    @Override
    public void onTaskResult(Object obj)
    {
        handleResult((Result)obj);
    }

    BatchDeleteCallback(NewsPicManager manager, Class x0, BatchDeleteParams batchdeleteparams)
    {
        super(x0);
        this.manager = manager;
        batchDelete = batchdeleteparams;
    }
}
