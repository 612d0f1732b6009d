/*
 * Asks the user to turn on push notifications. onCreate inflates the layout and binds an open
 * button and a cancel button, and each show() logs a tracking event after the base show runs.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.lib.stat.PageTracker;

public class PushNotifyDialog extends BaseDialog {
	public PushNotifyDialog(Context context) {
		super(context);
	}

	private void bindButtons() {
		View openPushBtn = findViewById(ViewIds.openPushButton);
		openPushBtn.setOnClickListener(new PushOpenClickListener(this));

		View cancelBtn = findViewById(ViewIds.cancelButton);
		cancelBtn.setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * Because this override is empty, BaseDialog's own register body does not run for this dialog.
	 */
	@Override
	protected void register() {
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(LayoutIds.pushNotifyDialog);
		bindButtons();
	}
	
	@Override
	public void show() {
		super.show();
		PageTracker.onEvent(getContext(), "COUNT_OPEN_PUSH_NOTIFICATION");
	}
	
}
