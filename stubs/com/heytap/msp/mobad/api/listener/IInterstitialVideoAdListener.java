// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): the interstitial video ad's listener.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String msg);

    @Deprecated
    void onAdFailed(String msg);

    void onVideoPlayComplete();
}
