/*
 * Runnable that forwards param to WdSDKWrapper's show call once it runs on the UI thread.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.wd.oppo.WdSDKWrapper;

final class CWD4OppoShowTask implements Runnable {
    final int param;

    CWD4OppoShowTask(int param) {
        this.param = param;
    }

    @Override
    public void run() {
        WdSDKWrapper.getInstance().showMultipleNativeInterstitialAd(param);
    }
}
