// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): an interstitial video, which plays
// through when shown.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends StandInAd {
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Context context, String adId, IInterstitialVideoAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void loadAd() {
        answerLoad(() -> listener.onAdReady(), () -> listener.onAdFailed(NO_AD_ID, NO_AD_ID_MSG));
    }

    public void showAd() {
        answerShow(() -> {
            listener.onAdShow();
            listener.onVideoPlayComplete();
        }, () -> listener.onAdFailed(NOT_LOADED, NOT_LOADED_MSG));
    }
}
