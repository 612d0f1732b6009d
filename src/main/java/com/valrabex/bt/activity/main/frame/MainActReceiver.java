package com.valrabex.bt.activity.main.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards the login, logout and user change broadcasts to MainAct.handleAction.
 */
class MainActReceiver extends BroadcastReceiver
{
	final MainAct activity;
	
	MainActReceiver(MainAct act){
		activity = act;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.handleAction(intent);
	}
}
