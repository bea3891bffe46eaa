/*
 * Relays the heytap interstitial ad's callbacks to the owning OppoInterstitialAd. It keeps that
 * object's isAdReady flag in step with the ad's life cycle and forwards each event, tagged with
 * mParam, to mListener when one is set. showAd reads isAdReady, so this listener decides whether a
 * show goes ahead.
 */
package com.dalvilix.wd.oppo;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.dalvilix.utils.LogUtils;

class InterstitialAdListener implements IInterstitialAdListener {
    final OppoInterstitialAd interstitial;

    InterstitialAdListener(OppoInterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    public void onAdShow() {
        LogUtils.e("InterstitialManager", "onAdShow");
        // A shown ad is spent, so the flag drops until the next onAdReady.
        this.interstitial.isAdReady = false;
        if (this.interstitial.mListener != null)
            this.interstitial.mListener.onAdShow(this.interstitial.mParam);
    }

    public void onAdClose() {
        LogUtils.e("InterstitialManager", "onAdClose");
        if (this.interstitial.mListener != null)
            this.interstitial.mListener.onAdClose(this.interstitial.mParam);
        // Starts loading the next ad as soon as this one closes, so a later showAd can find
        // isAdReady true.
        this.interstitial.loadAd();
    }

    public void onAdFailed(int errCode, String msg) {
        LogUtils.e("InterstitialManager", "onAdFailed, code:" + errCode + ", msg:" + msg);
        this.interstitial.isAdReady = false;
        if (this.interstitial.mListener != null)
            this.interstitial.mListener.onAdFailed(this.interstitial.mParam, errCode + "," + msg);
    }

    /**
     * Only logged; this overload never reaches mListener or the ready flag.
     */
    public void onAdFailed(String msg) {
        LogUtils.e("InterstitialManager", "onAdFailed, msg:" + msg);
    }

    public void onAdClick() {
        LogUtils.e("InterstitialManager", "onAdClick");
        if (this.interstitial.mListener != null)
            this.interstitial.mListener.onAdClick(this.interstitial.mParam);
    }

    public void onAdReady() {
        LogUtils.e("InterstitialManager", "onAdReady");
        this.interstitial.isAdReady = true;
        if (this.interstitial.mListener != null)
            this.interstitial.mListener.onAdReady(this.interstitial.mParam);
    }
}
