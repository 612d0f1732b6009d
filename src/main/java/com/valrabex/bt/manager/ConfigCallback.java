/*
 * Handles the result of LaunchConfigManager's config request. Success stores the config, starts
 * the script download named in it and clears owner.configTask. Failure only clears configTask.
 */
package com.valrabex.bt.manager;

import com.valrabex.bt.bean.launcher.OnLineConfig;
import com.valrabex.lib.http.BaseRequestCallback;

class ConfigCallback extends BaseRequestCallback {

    final LaunchConfigManager owner;

    ConfigCallback(LaunchConfigManager owner, Class c) {
        super(c);

        this.owner = owner;
    }
    @Override
    public void onTaskResult(Object o) {
        onConfigLoaded((OnLineConfig) o);
    }

    @Override
    public void onTaskFailed(int i, String s) {
        owner.configTask = null;
    }

    public void onConfigLoaded(OnLineConfig onLineConfig) {
        owner.applyConfig(onLineConfig);
        // This runs after applyConfig has committed, so the new config is already saved when the
        // script request starts.
        owner.loadJsFromUrl(onLineConfig.getWeb_search_js());
        owner.configTask = null;
    }


}
