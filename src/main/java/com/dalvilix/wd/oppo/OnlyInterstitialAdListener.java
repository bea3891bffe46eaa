/*
 * Forwards interstitial SDK callbacks to the owning OnlyInterstitialManager: it updates the
 * manager's isAdReady flag, passes each event to mListener tagged with mParam, and reloads the ad
 * after it closes. Errors reach mListener as one "code,message" string.
 */
package com.dalvilix.wd.oppo;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.dalvilix.utils.LogUtils;

/**
 * Holds its manager for life and writes its fields directly, so it lives in the same package.
 */
class OnlyInterstitialAdListener implements IInterstitialAdListener {
    final OnlyInterstitialManager manager;

    OnlyInterstitialAdListener(OnlyInterstitialManager onlyInterstitialManager) {
        manager = onlyInterstitialManager;
    }

    @Override
    public void onAdReady() {
        LogUtils.e("OnlyInterstitialManager", "onAdReady");

        manager.isAdReady = true;//准备
        if (manager.mListener != null) {
            manager.mListener.onAdReady(manager.mParam);
        }

    }

    @Override
    public void onAdFailed(int code, String message) {
        LogUtils.e("OnlyInterstitialManager", "onAdFailed, code:" + code + ", msg:" + message);
        manager.isAdReady = false;//未准备
        if (manager.mListener != null) {
            manager.mListener.onAdFailed(manager.mParam, code + "," + message);
        }
    }

    @Override
    public void onAdShow() {
        LogUtils.e("OnlyInterstitialManager", "onAdShow");

        manager.isAdReady = false;//未准备

        if (manager.mListener != null) {
            manager.mListener.onAdShow(manager.mParam);
        }
    }

    @Override
    public void onAdClick() {
        LogUtils.e("OnlyInterstitialManager", "onAdClick");
        if (manager.mListener != null) {
            manager.mListener.onAdClick(manager.mParam);
        }
    }

    @Override
    public void onAdFailed(String msg) {

    }

    @Override
    public void onAdClose() {
        LogUtils.e("OnlyInterstitialManager", "onAdClose");

        if (manager.mListener != null) {
            manager.mListener.onAdClose(manager.mParam);
        }
        manager.loadAd();

    }
}
