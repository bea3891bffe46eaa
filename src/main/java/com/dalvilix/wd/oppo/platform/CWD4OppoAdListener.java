/*
 * Relays each grouped native interstitial event from the SDK to the game through
 * CWD4Oppo.sendAdCallBack, tagged with WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, the event name as
 * a string and the SDK's param. Show, close and failure also update CWD4Oppo's static showing flag
 * before the callback is sent, so the flag already matches the event being reported.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WInterstitialListener;

class CWD4OppoAdListener implements WInterstitialListener {
    final CWD4OppoInitTask initTask;

    CWD4OppoAdListener(CWD4OppoInitTask task) {
        this.initTask = task;
    }

    @Override
    public void onAdClick(int param) {
        LogUtils.e("CWD4Oppo", "initMultipleNativeInterstitialAd---onAdClick:"+param);

        CWD4Oppo.sendAdCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdClick", param, "");
    }

    @Override
    public void onAdClose(int param) {
        LogUtils.e("CWD4Oppo", "initMultipleNativeInterstitialAd---onAdClose:"+param);

        // Clearing the flag is what lets the next showMultipleNativeInterstitialAd through;
        // onAdFailed is the only other place it is cleared.
        CWD4Oppo.mMultipleNativeInterstitialShowing = false;

        CWD4Oppo.sendAdCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdClose", param, "");
    }

    @Override
    public void onAdFailed(int param, String msg) {
        LogUtils.e("CWD4Oppo", "initMultipleNativeInterstitialAd---onAdFailed:"+param+", msg:"+msg);

        CWD4Oppo.mMultipleNativeInterstitialShowing = false;

        CWD4Oppo.sendAdCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdFailed", param, msg);
    }

    @Override
    public void onAdReady(int param) {
        LogUtils.e("CWD4Oppo", "initMultipleNativeInterstitialAd---onAdReady:"+param);

        // Ready and click leave the showing flag unchanged.
        CWD4Oppo.sendAdCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdReady", param, "");
    }

    @Override
    public void onAdShow(int param) {
        LogUtils.e("CWD4Oppo", "initMultipleNativeInterstitialAd---onAdShow:"+param);

        CWD4Oppo.mMultipleNativeInterstitialShowing = true;

        CWD4Oppo.sendAdCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdShow", param, "");
    }
}
