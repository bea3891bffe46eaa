/*
 * Runnable queued by UWD4Oppo.showMultipleNativeInterstitialAd; when run it forwards param to
 * WdSDKWrapper's show call, and the showing-flag check has already happened before queuing.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.wd.oppo.WdSDKWrapper;

class UWD4OppoShowTask implements Runnable {
    final UWD4Oppo channel;
    final int param;

    UWD4OppoShowTask(UWD4Oppo channel, int param) {
        this.channel = channel;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKWrapper.getInstance().showMultipleNativeInterstitialAd(param);
    }
}
