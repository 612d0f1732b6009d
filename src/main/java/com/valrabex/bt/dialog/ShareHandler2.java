/*
 * A handler that turns QQ and Qzone share results into toasts. Code 3 shows the success toast and
 * records the share under qq_friends or qq_space, depending on the dialog's isQqShare flag. Code 4
 * shows the failure toast, and any other code is ignored.
 */
package com.valrabex.bt.dialog;

import android.os.Handler;
import android.os.Message;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringRes;

class ShareHandler2 extends Handler    
{
	final ShareDialog3 dialog;
	
	ShareHandler2(ShareDialog3 dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		switch (msg.what)
        {
        	case 3:
        		ToastUtil.show(StringRes.shareSuccess);
        		if(dialog.isQqShare)
        		{
        			dialog.sendShareStat("qq_friends");
        		}
        		else
        		{
        			dialog.sendShareStat("qq_space");
        		}
                break;
        	case 4:
        		ToastUtil.show(StringRes.shareFailed);
        		break;
        	default:
        		break;
        }
    }
}
