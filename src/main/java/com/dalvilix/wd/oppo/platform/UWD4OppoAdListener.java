/*
 * Relays SDK events for the grouped native interstitial to the game through the UWD4Oppo that
 * started init, reached as task.channel, each tagged WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL with
 * the event name and param. onAdShow, onAdClose and onAdFailed update that channel's showing flag
 * before the callback, so the flag already reflects the event when it is sent.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WInterstitialListener;

class UWD4OppoAdListener implements WInterstitialListener {
    final UWD4OppoInitTask task;

    UWD4OppoAdListener(UWD4OppoInitTask task) {
        this.task = task;
    }

    @Override
    public void onAdClick(int param) {
        LogUtils.e("UWD4Oppo", "initMultipleNativeInterstitialAd---onAdClick:"+param);

        task.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdClick", param, "");
    }

    @Override
    public void onAdClose(int param) {
        LogUtils.e("UWD4Oppo", "initMultipleNativeInterstitialAd---onAdClose:"+param);

        // Clearing here is what lets the next showMultipleNativeInterstitialAd through.
        task.channel.mMultipleNativeInterstitialShowing = false;

        task.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdClose", param, "");
    }

    @Override
    public void onAdFailed(int param, String msg) {
        LogUtils.e("UWD4Oppo", "initMultipleNativeInterstitialAd---onAdFailed:"+param+", msg:"+msg);

        task.channel.mMultipleNativeInterstitialShowing = false;

        // Only failure forwards a message; the other events send an empty string.
        task.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdFailed", param, msg);
    }

    @Override
    public void onAdReady(int param) {
        LogUtils.e("UWD4Oppo", "initMultipleNativeInterstitialAd---onAdReady:"+param);

        task.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdReady", param, "");
    }

    @Override
    public void onAdShow(int param) {
        LogUtils.e("UWD4Oppo", "initMultipleNativeInterstitialAd---onAdShow:"+param);

        task.channel.mMultipleNativeInterstitialShowing = true;

        task.channel.sendCallBack(WD4Oppo.AD_MULTIPLE_NATIVE_INTERSTITIAL, "onAdShow", param, "");
    }
}
