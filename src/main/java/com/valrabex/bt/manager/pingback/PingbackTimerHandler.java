/*
 * Drives the periodic upload. Each message asks the manager to send up to one batch, then re-posts
 * message 1 after 60000 ms, the same id removed by reset.
 */
package com.valrabex.bt.manager.pingback;

import android.os.Handler;
import android.os.Message;

class PingbackTimerHandler extends Handler
{
	final PingbackManager manager;
	
	PingbackTimerHandler(PingbackManager pingbackManager)
	{
		this.manager = pingbackManager;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		manager.postPingbacks(true);
		// 重置定时器
		sendEmptyMessageDelayed(1, 60000L);
	}
	
}
