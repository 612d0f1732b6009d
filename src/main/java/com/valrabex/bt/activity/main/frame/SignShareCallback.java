package com.valrabex.bt.activity.main.frame;

import com.valrabex.bt.dialog.OnSignInDialogActionListener;
import com.valrabex.bt.dialog.SignInDialog;

/**
 * Records a share click from the sign-in dialog with a fixed Umeng event name.
 */
class SignShareCallback implements OnSignInDialogActionListener
{
	final MainAct activity;
	
	SignShareCallback(MainAct act){
		activity = act;
	}
	
	@Override
	public void onDialogAction(SignInDialog dialog)
	{
		activity.trackEvent("CLICK_MAIN_SIGN_IN_SHARE");
	}
}
