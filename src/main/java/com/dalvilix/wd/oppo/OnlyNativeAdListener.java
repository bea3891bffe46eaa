/*
 * Handles native ad SDK results for OnlyNativeInterstitialManager. It keeps the first returned ad
 * in the manager's nativeAdData and sets isAdReady from whether that ad is valid, then reports
 * ready or failure to mListener tagged with mParam.
 */
package com.dalvilix.wd.oppo;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.dalvilix.utils.LogUtils;

import java.util.List;

class OnlyNativeAdListener implements INativeAdListener {
    final OnlyNativeInterstitialManager manager;

    OnlyNativeAdListener(OnlyNativeInterstitialManager onlyNativeInterstitialManager) {
        manager = onlyNativeInterstitialManager;
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        int code = nativeAdError.getCode();
        String msg = nativeAdError.getMsg();
        LogUtils.e("OnlyNativeInterstitialManager", "onAdError, code:" + code + ", msg:" + msg);
        manager.isAdReady = false;//未准备
        if (manager.mListener != null) {
            manager.mListener.onAdFailed(manager.mParam, code + "," + msg);
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        int code = nativeAdError.getCode();
        String msg = nativeAdError.getMsg();
        LogUtils.e("OnlyNativeInterstitialManager", "onAdFailed, code:" + code + ", msg:" + msg);
        manager.isAdReady = false;//未准备
        if (manager.mListener != null) {
            manager.mListener.onAdFailed(manager.mParam, code + "," + msg);
        }
    }

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        // Only the first item is used; any others in the list are ignored.
        if (list != null && list.size() > 0) {
            // Stored before the validity check, so nativeAdData can hold an invalid ad while
            // isAdReady is false.
            manager.nativeAdData = list.get(0);

            // isAdValid gates readiness; a null or invalid item fails with code 9999992.
            if (manager.nativeAdData != null && manager.nativeAdData.isAdValid()) {

                LogUtils.e("OnlyNativeInterstitialManager", "onAdSuccess---onAdReady");

                //单条广告，回调成功
                manager.isAdReady = true;//准备
                if (manager.mListener != null) {
                    manager.mListener.onAdReady(manager.mParam);
                }
            } else {

                LogUtils.e("OnlyNativeInterstitialManager", "onAdSuccess---onAdFailed");

                manager.isAdReady = false;//未准备
                if (manager.mListener != null) {
                    manager.mListener.onAdFailed(manager.mParam, "9999992,INativeAdData为空 或 广告无效");
                }
            }
        } else {
            // Both an empty list and a null list end here as a failure with code 9999992.
            LogUtils.e("OnlyNativeInterstitialManager", "onAdSuccess---'原生插屏广告(1对多)'广告列表为空");
            manager.isAdReady = false;//未准备
            if (manager.mListener != null) {
                manager.mListener.onAdFailed(manager.mParam, "9999992,'原生插屏广告(1对多)'广告列表为空");
            }
        }
    }
}
