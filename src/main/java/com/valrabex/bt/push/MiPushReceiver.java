/*
 * Handles MiPush SDK callbacks and sets up push registration. startPushService registers only in
 * the app's main process, then subscribes to the "all" topic, sets the device id as an alias,
 * subscribes to a topic for the app version and, for a logged-in user, adds a user alias and the
 * "notice_list" topic. onReceiveMessage parses the message content into a MiPushMsg and posts it
 * to a main-looper handler. That handler calls onReceiveMiPushEntity, which opens the main
 * activity, reports the click to the SDK, records a tracking event and sends a callback request to
 * the server. setAliasUserIdIfLogin and unsetAliasUserIdIfLogin add and remove the user-specific
 * alias and topic.
 */
package com.valrabex.bt.push;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.RequestTask;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.api.SystemApi;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.lib.stat.PageTracker;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送接收器
 * 
 */
public class MiPushReceiver extends PushMessageReceiver
{
	private String simpleTag()
	{
		return this.getClass().getSimpleName();
	}
	
	/**
	 * 自定义实体，包含需要的context等数据，用于handler分发
	 */
	static class MiPushMsgObj
	{
	    Context context;
	    String miPushMsgId;
	    MiPushMsg entity;
	    @Override
	    public String toString()
		{
	    	return entity == null ? "null" : entity.toString();
		}
	}
	
	/**
	 * Bound to the main looper, so onReceiveMiPushEntity and the activity launch run on the main
	 * thread whatever thread delivers the SDK callback.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg) 
        {
            MiPushMsgObj obj = (MiPushMsgObj)msg.obj;
            onReceiveMiPushEntity(obj);
        }
    };
    
    /**
     * 小米推送消息回调
     */
    final void onReceiveMiPushEntity(MiPushMsgObj obj)
    {
    	// A payload that parsed to null, or a missing context, is dropped before any launch,
    	// report or request.
    	if (obj == null || obj.context == null || obj.entity == null)
    	{
    		return;
    	}
    	
    	// The activity is launched first; the SDK report, tracking event and server callback
    	// follow.
    	MainAct.launchFromPush(obj.context, obj.entity);
    	
    	// nullToEmpty passes "" instead of null when the message has no id.
    	MiPushClient.reportMessageClicked(obj.context, StringUtils.nullToEmpty(obj.miPushMsgId));
    	
    	PageTracker.onEvent(obj.context, "MIPUSH_NOTIFY_CLICK_CALLBACK");
    	
    	// 建立请求，回调上文服务器
    	executeMipushClickCallback(obj.entity);
    }
    
    /**
     * 执行mipush消息点击回调
     */
    private void executeMipushClickCallback(MiPushMsg entity)
    {
    	if (entity == null)
    	{
    		return;
    	}
    	
    	// No callback is set, so the server's response is ignored.
    	RequestTask task = new RequestTask();
    	task.setParams(SystemApi.pushCallBack(entity));
    	task.execute();
    }
	
	/**
	 * 设置别名userId
	 */
	public static void setAliasUserIdIfLogin(final Context context)
	{
		User user = BtApp.getUserManager().getUser();
		
		// Nothing happens for a logged-out user; unsetAliasUserIdIfLogin undoes exactly the alias
		// and topic set here.
		if (user.isLogin())
		{
			MiPushClient.setAlias(context, user.getUser_id(), null);
			MiPushClient.subscribe(context, "notice_list", null);
		}
	}
	
	/**
	 * 判断是否应该初始化小米推送
	 */
	private static boolean shouldInit(Context context)
	{
		try 
		{
			// Returns true only when a running process has this pid and a name equal to the
			// package name. Any exception, including a null process list reaching the loop, is
			// caught and gives false.
			ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
			List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
			String mainProcessName = context.getPackageName();
			int myPid = android.os.Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processInfos) {
				if (info.pid == myPid && mainProcessName.equals(info.processName)) {
					return true;
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * MiPush 开启服务
	 */
	public static void startPushService(Context context)
	{
		// Only registration and subscriptions depend on the process check; the debug logger below
		// is installed in every process when debug logging is on.
		if (shouldInit(context))
		{
			MiPushClient.registerPush(context, AppConfig.xiaomiAppId, AppConfig.xiaomiAppKey);
			
			// 订阅公共标签
			MiPushClient.subscribe(context, "all", null);
			
			// 设置设备id
			MiPushClient.setAlias(context, DeviceUtil.getDeviceId2(), null);
			
			// 设置软件版本
			subscribeVersionName(context);
			
			// 设置userId
			setAliasUserIdIfLogin(context);
		}
		if (DebugLog.isEnabled()) 
		{
			Logger.setLogger(context, new LoggerInterface() 
			{
				@Override
				public void setTag(String tag) 
				{
					// ignore
				}

				@Override
				public void log(String content, Throwable t) 
				{
					DebugLog.debug("mi push Content: " + content);
					DebugLog.debug("mi push Throwable: " + t.getMessage());
				}

				@Override
				public void log(String content) 
				{
					DebugLog.debug("mi push " + content);
				}
			});
		}
	}
	
	/**
	 * 停止推送服务
	 */
	public static void stopPushService(Context context)
	{
		MiPushClient.unregisterPush(context);
	}
	
	/**
	 * 取消别名userId
	 */
	public static void unsetAliasUserIdIfLogin(final Context context)
	{
		User user = BtApp.getUserManager().getUser();
		
		if (user.isLogin())
		{
			MiPushClient.unsetAlias(context, user.getUser_id(), null);
			MiPushClient.unsubscribe(context, "notice_list", null);
		}
	}
	/**
	 * 订阅当前版本号标签，并取消订阅旧版本号标签
	 */
	private static void subscribeVersionName(Context context)
	{
		// If "1.2" was stored and the app is now "1.3", the code unsubscribes "1.2", stores "1.3"
		// and subscribes "1.3"; with equal versions it only subscribes again.
		String versionName = AppInfoUtil.getVersionName();
		
		String lastVersionName = BtApp.getUserManager().getMipushVersionName();
		
		// Unsubscribes the previous version topic only when one was stored and it differs from the
		// current version. The current version is stored in every case, so a later update finds it.
		if (!StringUtils.isEmpty((CharSequence)lastVersionName) && !lastVersionName.equals(versionName))
		{
			MiPushClient.unsubscribe(context, lastVersionName, null);
		}
		BtApp.getUserManager().setMipushVersionName(versionName);
		
		// An empty version name is still stored but not subscribed, so the next run has no old
		// topic to remove.
		if (!StringUtils.isEmpty((CharSequence)versionName))
		{
			MiPushClient.subscribe(context, versionName, null);
		}
		
	}
	
	/**
	 * 小米推送，接收push命令回调
	 */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message)
	{
		if (DebugLog.isEnabled()) 
		{
			DebugLog.debug(simpleTag(), "onCommandResult message = " + message);
		}
		// Only the register and subscribe-topic results are logged, with result code 0 counted as
		// success; other commands pass through silently.
		if (message != null)
		{
			String command = message.getCommand();
			if ("register".equals(command))
			{
				if (DebugLog.isEnabled()) 
				{
					DebugLog.debug(simpleTag(), "onCommandResult COMMAND_REGISTER " + ((message.getResultCode() == 0L) ? "success" : "failed"));
				}
			}
			else if ("subscribe-topic".equals(command)) 
			{
				if (DebugLog.isEnabled()) 
				{
					DebugLog.debug(simpleTag(), "onCommandResult COMMAND_SUBSCRIBE_TOPIC " + ((message.getResultCode() == 0L) ? "success" : "failed"));
					DebugLog.debug(simpleTag(), "onCommandResult ALLTOPIC = " + MiPushClient.getAllTopic(context));
				}
			}
		}
	}
	
	/**
	 * 小米推送接收消息回调
	 */
	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) 
	{
		if (DebugLog.isEnabled())
		{
			DebugLog.debug(simpleTag(), "onReceiveMessage message = " + message);
		}
		if (message != null)
		{
			try
			{
				
				if (DebugLog.isEnabled())
				{
					Log.d(simpleTag(), "onReceiveMessage message content = " + message.getContent());
				}
				
				// 自定义消息体填充各个消息内容，交给主线程的mHandler处理
				MiPushMsgObj obj = new MiPushMsgObj();
				obj.context = context;
				obj.miPushMsgId = message.getMessageId();
				// Parsing runs on the receiving thread; a parse error is caught below and the
				// message is dropped.
				obj.entity = JSON.parseObject(message.getContent(), MiPushMsg.class);
				
				// obtainMessage takes a Message from the system pool rather than allocating a new
				// one.
				Message msg = mHandler.obtainMessage();
				msg.obj = obj;
	    		mHandler.sendMessage(msg);
			}
			catch(Exception e)
			{
				if (DebugLog.isEnabled())
				{
					DebugLog.error(simpleTag(), "onReceiveMessage pase json error = " + e.getMessage());
				}
			}
			
		}
	}

}
