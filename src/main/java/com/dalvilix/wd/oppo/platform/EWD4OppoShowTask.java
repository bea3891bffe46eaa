/*
 * Runnable queued by EWD4Oppo.showMultipleNativeInterstitialAd that forwards param to
 * WdSDKWrapper's show call when run.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.wd.oppo.WdSDKWrapper;

class EWD4OppoShowTask implements Runnable {
    final EWD4Oppo channel;
    final int param;

    EWD4OppoShowTask(EWD4Oppo channel, int param) {
        this.channel = channel;
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKWrapper.getInstance().showMultipleNativeInterstitialAd(param);
    }
}
