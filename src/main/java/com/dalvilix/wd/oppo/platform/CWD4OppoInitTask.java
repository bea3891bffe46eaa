/*
 * Carries the init arguments from CWD4Oppo onto the UI thread, then registers the id group with
 * WdSDKWrapper against the current Cocos2d-x activity, with a fresh CWD4OppoAdListener for the
 * events.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.wd.oppo.WdSDKWrapper;

import org.cocos2dx.lib.Cocos2dxHelper;

final class CWD4OppoInitTask implements Runnable {
    final String[] adIds;
    final String openId;
    final int param;
    final int limit;

    CWD4OppoInitTask(String[] adIds, String openId, int param, int limit) {
        this.adIds = adIds;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        // The activity is looked up when the task runs, not when it was queued.
        WdSDKWrapper.getInstance().initMultipleNativeInterstitialAd(
                Cocos2dxHelper.getActivity(),
                adIds,
                openId,
                param,
                limit,
                new CWD4OppoAdListener(this));
    }
}
