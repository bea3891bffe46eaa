/*
 * Runnable queued by EWD4Oppo that registers the id group, open id, param and limit with
 * WdSDKWrapper, passing the owning channel first and an EWD4OppoAdListener built around this task.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.wd.oppo.WdSDKWrapper;

class EWD4OppoInitTask implements Runnable {
    final EWD4Oppo channel;
    final String[] adIds;
    final String openId;
    final int param;
    final int limit;

    EWD4OppoInitTask(EWD4Oppo channel, String[] adIds, String openId, int param, int limit) {
        this.channel = channel;
        this.adIds = adIds;
        this.openId = openId;
        this.param = param;
        this.limit = limit;
    }

    @Override
    public void run() {
        WdSDKWrapper.getInstance().initMultipleNativeInterstitialAd(
                this.channel,
                adIds,
                openId,
                param,
                limit,
                new EWD4OppoAdListener(this));
    }
}
