/*
 * Turns push on when clicked: it saves the enabled status through the user manager, starts the
 * push service, logs a tracking event, shows a success toast and dismisses the prompt.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.push.MiPushReceiver;
import com.valrabex.lib.stat.PageTracker;

class PushOpenClickListener implements View.OnClickListener {
	final PushNotifyDialog dialog;

	PushOpenClickListener(PushNotifyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		BtApp.getUserManager().setPushStatus(true);

		MiPushReceiver.startPushService(dialog.getContext());
		PageTracker.onEvent(dialog.getContext(), "COUNT_OPEN_PUSH_NOTIFICATION_OPEN");
		ToastUtil.show("设置成功");
		dialog.dismiss();
	}
}
