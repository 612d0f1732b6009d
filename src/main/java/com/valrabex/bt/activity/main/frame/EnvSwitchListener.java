/*
 * Handles a pick from an option list dialog by pointing the app's base URL at one of four
 * environment entries. It then dismisses the dialog, clears the cache and the stored user, and
 * broadcasts a logout action through the tab bar's activity.
 */
package com.valrabex.bt.activity.main.frame;

import android.content.Intent;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;
import com.valrabex.bt.helper.AppConfig;

class EnvSwitchListener implements ActionItemListener
{
    final MainTabBar tabBar;
    final OptionListDialog dialog;
    
    EnvSwitchListener(MainTabBar tabBar, OptionListDialog dialog)
    {
        this.tabBar = tabBar;
        this.dialog = dialog;
    }
    
    @Override
    public void onItemClick(int position, String str, View actionItemView)
    {
        // Positions 0 to 3 index envBaseUrls directly. Any other position leaves BASE_URL
        // unchanged, but the cleanup and the logout broadcast below still run.
        switch (position)
        {
        case 0:
            AppConfig.BASE_URL = AppConfig.envBaseUrls[0];
            break;
        case 1:
            AppConfig.BASE_URL = AppConfig.envBaseUrls[1];
            break;
        case 2:
            AppConfig.BASE_URL = AppConfig.envBaseUrls[2];
            break;
        case 3:
            AppConfig.BASE_URL = AppConfig.envBaseUrls[3];
            break;
        default:
            break;
        }
        dialog.dismiss();
        BtApp.getCacheManager().clear();
        BtApp.getUserManager().clearUser();
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bt.logout");
        intent.putExtra("msg", "");
        tabBar.getActivity().sendBroadcast(intent);
    }
}
