/*
 * Keeps pingbacks in an in-memory queue and uploads them in batches of up to ten, with at most one
 * request running at a time. addPingback appends to the queue and triggers an upload only once ten
 * are waiting. A timer handler calls postPingbacks(true) every 60 seconds to send whatever is
 * queued, up to ten. On success the upload callback removes the sent items from the front of the
 * queue; on failure they stay queued and go out on a later trigger. getInstance creates the single
 * instance lazily, which also starts the timer, and release stops the timer and clears the queue.
 */
package com.valrabex.bt.manager.pingback;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.RequestTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.valrabex.bt.api.SystemApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击浏览量pingback管理类
 * 
 */
public class PingbackManager 
{
	List<Pingback> pendingPingbacks;

	private static PingbackManager instance;
	
	private final int batchSize = 10;	 // 批量上传的条数

	private Handler timerHandler;
	private final int timerMessageId = 1;	// 定时器上传的消息id
	private final int timerIntervalMillis = 60000;	// 定时器消息的间隔毫秒数
	
	private RequestTask uploadTask;	// 上传任务
	
	private PingbackManager() 
	{
		super();
		// 该handler在创建的线程中执行，当在主线程中new时，也在主线程中执行；当在子线程中new时，在该子线程中执行
		timerHandler = new PingbackTimerHandler(this);
		pendingPingbacks = new ArrayList<Pingback>();
		// Schedules only the first tick; after that the handler re-posts itself.
		timerHandler.sendEmptyMessageDelayed(timerMessageId, timerIntervalMillis);
	}
	
	public static PingbackManager getInstance() 
	{
	    if (instance == null) 
		{
	      instance = new PingbackManager();
	    }
	    return instance;
	}
	
	/** 重置。退出需要或者销毁相关资源 */
	private void reset()
	{
		timerHandler.removeMessages(timerMessageId);
		pendingPingbacks.clear();
	}
	
	/** 释放资源 */
	public static void release()
	{
		if (instance != null)
		{
			instance.reset();
		}
		// Clearing the field makes the next getInstance build a new manager with a new queue and
		// timer.
		instance = null;
	}
	
	final String getTag()
	{
		return getClass().getSimpleName();
	}
	
	/**
	 * 是否正在上传
	 */
	private boolean isUploading()
	{
		return uploadTask != null && uploadTask.isRunning();
	}
	
	/**
	 * 后台上传
	 * @param firgeInterval 是否立即上传，否则达到本地未上传的pingback的数量上限后再上传
	 */
	void postPingbacks(boolean firgeInterval) 
	{
		if (DebugLog.isEnabled())
		{
			DebugLog.debug(getTag(), getTag() + " post pingback" + " size=" + pendingPingbacks.size() + ", from timer=" + firgeInterval);
		}
		// Triggers that arrive while a request runs are dropped; the pending items wait for the
		// next add or timer tick.
		if (isUploading()) 
		{
			return;
		}
		
		int sendNum = 0;
		if (firgeInterval) // 定时器触发上传
		{
			// From the timer, 3 pending items send 3 and 25 pending items send 10.
			if (batchSize > pendingPingbacks.size()) 
			{
				sendNum = pendingPingbacks.size();
			}
			else
			{
				sendNum = batchSize;
			}
		} 
		else
		{
			// When adding, 9 pending items send nothing, so a partial batch waits for the timer.
			if (pendingPingbacks.size() < batchSize)
			{
				return;
			}
			sendNum = batchSize;
		}
		
		// The copied first sendNum items become the callback's snapshot, and its size decides how
		// many items are removed on success.
		uploadTask = buildUploadTask(new ArrayList<Pingback>(CollectionUtil.subList(pendingPingbacks, 0, sendNum)));
		if (uploadTask != null)
		{
			uploadTask.execute();
		}
	}

	private RequestTask buildUploadTask(List<Pingback> data)
	{
		// An empty queue, as on a timer tick with nothing pending, gives no task, so nothing is
		// executed.
		if (CollectionUtil.isEmpty(data)) 
		{
			return null;
		}

		if (DebugLog.isEnabled()) 
		{
			DebugLog.debug(getTag(), getTag() + " upload task" + " data = " + JSON.toJSONString(data));
		}
		final RequestTask task = new RequestTask();
		task.setParams(SystemApi.batchPingbackLog(JSON.toJSONString(data)));
		task.setCallback(new PingbackUploadCallback(this, String.class, data));

		return task;
	}
	
	/**
	 * 添加pingback，不为空时表示添加成功，会自动排入上传队列
	 * 
	 * @param pingback 创建好的pingback
	 */
	public void addPingback(Pingback pingback) 
	{
		if (pingback != null)
		{
			pendingPingbacks.add(pingback);
			postPingbacks(false);
		}
	}
	
}
