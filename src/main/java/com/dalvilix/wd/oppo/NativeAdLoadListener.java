/*
 * Receives the load callbacks of the native ad SDK and writes the result into the shared
 * NativeInterstitialManager. Its fields isAdReady and nativeAdData are updated first, then the
 * manager's listener, if set, is told with the manager's param. A valid first ad marks the manager
 * ready. Any error, empty list or invalid ad clears the ready flag and reports failure as a
 * "code,message" string.
 */
package com.dalvilix.wd.oppo;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.dalvilix.utils.LogUtils;

import java.util.List;

/**
 * Description: OPPO的原生插屏广告加载监听
 */
class NativeAdLoadListener implements INativeAdListener {

    /**
     * Manager whose state this listener writes and whose listener and param it reports to.
     */
    final NativeInterstitialManager manager;

    NativeAdLoadListener(NativeInterstitialManager nativeInterstitialManager) {
        manager = nativeInterstitialManager;
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        int code = nativeAdError.getCode();
        String msg = nativeAdError.getMsg();
        LogUtils.e("NativeInterstitialManager", "onAdError, code:" + code + ", msg:" + msg);
        // Ready is cleared before reporting, so a listener that checks isAdReady during the
        // callback sees false.
        manager.isAdReady = false;
        if (manager.mListener != null) {
            // Code and message are joined by a comma; for example, code 40 with message "timeout"
            // gives "40,timeout".
            manager.mListener.onAdFailed(manager.mParam, code + "," + msg);
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        int code = nativeAdError.getCode();
        String msg = nativeAdError.getMsg();
        LogUtils.e("NativeInterstitialManager", "onAdFailed, code:" + code + ", msg:" + msg);
        // Same handling as onAdError, for the overload that carries no ad data.
        manager.isAdReady = false;
        if (manager.mListener != null) {
            manager.mListener.onAdFailed(manager.mParam, code + "," + msg);
        }
    }

    @Override
    public void onAdSuccess(List<INativeAdData> list) {

        // A null list and an empty list both fall through to the failure branch at the end.
        if (list != null && list.size() > 0) {
            // Only the first ad is kept; any further entries are ignored, and a failed check below
            // still leaves this value stored.
            manager.nativeAdData = list.get(0);
            // A null or expired first ad is treated as a failure with prefix 9999992, not as
            // success.
            if (manager.nativeAdData != null && manager.nativeAdData.isAdValid()) {
                LogUtils.e("NativeInterstitialManager", "onAdSuccess---onAdReady");
                manager.isAdReady = true;
                if (manager.mListener != null) {
                    manager.mListener.onAdReady(manager.mParam);
                }

            } else {
                LogUtils.e("NativeInterstitialManager", "onAdSuccess---onAdFailed");
                manager.isAdReady = false;
                if (manager.mListener != null) {
                    manager.mListener.onAdFailed(manager.mParam, "9999992," + "INativeAdData为空 或 广告无效");
                }
            }
        } else {
            LogUtils.e("NativeInterstitialManager", "onAdSuccess---'原生插屏广告'广告列表为空");
            manager.isAdReady = false;
            if (manager.mListener != null) {
                manager.mListener.onAdFailed(manager.mParam, "9999992," + "'原生插屏广告'广告列表为空");
            }
        }
    }
}
