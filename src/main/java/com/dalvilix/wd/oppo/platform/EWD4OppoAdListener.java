/*
 * Forwards each SDK event for the grouped native interstitial to the game through the EWD4Oppo
 * that started init, reached as initTask.channel, using type
 * WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL and the event name. Show, close and failure first update
 * that instance's showing flag so it matches the event being reported; ready and click leave it
 * alone.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WInterstitialListener;

class EWD4OppoAdListener implements WInterstitialListener {
    /**
     * Holds the task so every callback reaches the channel that started this init, not some other
     * EWD4Oppo.
     */
    final EWD4OppoInitTask initTask;

    EWD4OppoAdListener(EWD4OppoInitTask task) {
        this.initTask = task;
    }

    @Override
    public void onAdClick(int param) {
        LogUtils.e("EWD4Oppo", "initMultipleNativeInterstitialAd---onAdClick:"+param);

        initTask.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdClick", param, "");
    }

    @Override
    public void onAdClose(int param) {
        LogUtils.e("EWD4Oppo", "initMultipleNativeInterstitialAd---onAdClose:"+param);

        initTask.channel.mMultipleNativeInterstitialShowing = false;

        initTask.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdClose", param, "");
    }

    @Override
    public void onAdFailed(int param, String msg) {
        LogUtils.e("EWD4Oppo", "initMultipleNativeInterstitialAd---onAdFailed:"+param+", msg:"+msg);

        // onAdFailed passes the SDK's message through; the other events send an empty string.
        initTask.channel.mMultipleNativeInterstitialShowing = false;

        initTask.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdFailed", param, msg);
    }

    @Override
    public void onAdReady(int param) {
        LogUtils.e("EWD4Oppo", "initMultipleNativeInterstitialAd---onAdReady:"+param);

        initTask.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdReady", param, "");
    }

    @Override
    public void onAdShow(int param) {
        LogUtils.e("EWD4Oppo", "initMultipleNativeInterstitialAd---onAdShow:"+param);

        initTask.channel.mMultipleNativeInterstitialShowing = true;

        initTask.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdShow", param, "");
    }
}
