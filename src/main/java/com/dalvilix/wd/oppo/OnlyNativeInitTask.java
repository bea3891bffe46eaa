/*
 * Background task for OnlyNativeInterstitialManager. It passes each placements entry, with its
 * openId and the app version code, to WdUtils.newAdBean, then sets the manager's canShow flag.
 */
package com.dalvilix.wd.oppo;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.bean.OnlyOne;
import com.dalvilix.wd.util.WdUtils;

import java.util.Set;

class OnlyNativeInitTask implements Runnable{
    final OnlyNativeInterstitialManager manager;

    OnlyNativeInitTask(OnlyNativeInterstitialManager onlyNativeInterstitialManager) {
        manager = onlyNativeInterstitialManager;
    }

    @Override
    public void run() {
        int currentCode = AppUtils.getVersionCode(manager.mActivity.get());


        Set<String> set = manager.placements.keySet();
        // Errors in one entry are logged and skipped so the remaining placements still load; null
        // values are only logged.
        for (String key : set) {
            try {
                OnlyOne value = manager.placements.get(key);
                if (value != null) {
                    WdUtils.newAdBean(value.getAdBean(), value.getOpenId(), currentCode);
                } else {
                    LogUtils.e("OnlyNativeInterstitialManager", "_Map---key:" + key + "---value:null");
                }
            } catch (Exception e) {
                LogUtils.e("OnlyNativeInterstitialManager", "initTime---Exception:", e);
            }
        }

        // Set once the loop ends, even when some entries threw, so the manager's show path is no
        // longer held back waiting for openId data.
        manager.canShow = true;
    }

}
