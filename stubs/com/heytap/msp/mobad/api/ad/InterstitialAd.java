// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a full-screen interstitial.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Ignores the activity; any non-empty ad id loads, allowing one show.
 */
public class InterstitialAd extends StandInAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String adId) {
        super(adId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        answerLoad(() -> listener.onAdReady(), () -> listener.onAdFailed(NO_AD_ID, NO_AD_ID_MSG));
    }

    public void showAd() {
        answerShow(() -> listener.onAdShow(), () -> listener.onAdFailed(NOT_LOADED, NOT_LOADED_MSG));
    }
}
