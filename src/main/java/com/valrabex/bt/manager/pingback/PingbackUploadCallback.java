/*
 * Handles the result of one upload. On success it drops as many items from the front of the
 * manager's queue as the snapshot holds, which works because new pingbacks are only appended at
 * the end. Failure only logs, so the sent items stay queued.
 */
package com.valrabex.bt.manager.pingback;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.valrabex.lib.http.BaseRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传callback
 * 
 */
class PingbackUploadCallback extends BaseRequestCallback
{
	final PingbackManager manager;
	final List uploadSnapshot;
	
	PingbackUploadCallback(PingbackManager pingbackManager, Class cls, List uploadSnapshot)
	{
		super(cls);
		this.manager = pingbackManager;
		this.uploadSnapshot = uploadSnapshot;
	}
	
	@Override
	public void onTaskPre() 
	{
		if (DebugLog.isEnabled()) 
		{
			DebugLog.debug(manager.getTag(), manager.getTag() + " upload task pre");
		}
	}

	@Override
	public void onTaskFailed(int arg0, String arg1)
	{
		if (DebugLog.isEnabled()) 
		{
			DebugLog.debug(manager.getTag(), manager.getTag() + " upload task failed");
		}
	}

	@Override
	public void onTaskResult(Object arg0) 
	{
		// On success, remove the uploaded pingbacks from the pending list.
		onUploadSuccess((String) arg0);
	}

	public void onUploadSuccess(String result)
	{
		// If 10 were sent and 4 were added during the request, 14 are pending; the items from
		// index 10 to the end are kept, leaving 4.
		List leftPingbacks = CollectionUtil.subList(manager.pendingPingbacks, uploadSnapshot.size(), manager.pendingPingbacks.size());
		if (leftPingbacks == null)
		{
			// When the helper returns null, the whole queue is emptied.
			manager.pendingPingbacks.clear();
		}
		else 
		{
			manager.pendingPingbacks = new ArrayList(leftPingbacks);			
		}
		if (DebugLog.isEnabled()) 
		{	
			DebugLog.debug(manager.getTag(), manager.getTag() + " upload task success, left actions=" + manager.pendingPingbacks.size());
		}
	}
}
