/*
 * Runs off the main thread, started by OnlyInterstitialManager.initTime. It hands each entry in
 * the manager's placements map, with its openId and the app version code, to WdUtils.newAdBean,
 * then sets canShow so showAd can pass its openId check.
 */
package com.dalvilix.wd.oppo;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.bean.OnlyOne;
import com.dalvilix.wd.util.WdUtils;

import java.util.Set;

class OnlyInterstitialInitTask implements Runnable {
    final OnlyInterstitialManager manager;

    OnlyInterstitialInitTask(OnlyInterstitialManager onlyInterstitialManager) {
        manager = onlyInterstitialManager;
    }

    @Override
    public void run() {
        int currentCode = AppUtils.getVersionCode(manager.mActivity.get());
        Set<String> set = manager.placements.keySet();
        // Each entry has its own try/catch, so one failing placement is only logged and the rest
        // still run; a null value is logged and skipped.
        for (String key : set) {
            try {
                OnlyOne value = manager.placements.get(key);
                if (value != null) {
                    WdUtils.newAdBean(value.getAdBean(), value.getOpenId(), currentCode);
                } else {
                    LogUtils.e("OnlyInterstitialManager", "_Map---key:" + key + "---value:null");
                }
            } catch (Exception e) {
                LogUtils.e("OnlyInterstitialManager", "initTime---Exception:", e);
            }
        }

        // Set after the loop whatever the outcome of each entry, so one failure does not keep
        // showAd blocked.
        manager.canShow = true;
    }

}
