package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.dialog.SignInDialog;

/**
 * Daily check-in page: shows the sign-in dialog (month list, check-in, share of the sign-in image)
 * over a blank page, and closes when the dialog is dismissed.
 */
public class PersonalSignInAct extends Activity implements DialogInterface.OnDismissListener
{
    public static void launch(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalSignInAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The picture and the share text both come from the backup domain manager.
        SignInDialog dialog = new SignInDialog(this, BtApp.getBackupDomainManager().getSignInPic(),
                BtApp.getBackupDomainManager().getSignInShareText());
        dialog.setShareEnabled(true);
        // Any dismissal of the dialog, the back key included, ends up in onDismiss and closes the
        // blank page.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        finish();
    }
}
