/*
 * Egret-runtime channel for the grouped native interstitial ad. setChannelExternalInterfaces
 * registers three named entry points on mNativeAndroid, and their callbacks parse the game's
 * string arguments and call back into this instance. Init and show are queued through the
 * inherited runOnUiThread as EWD4OppoInitTask and EWD4OppoShowTask, while the hide query answers
 * on the calling thread. The instance's showing flag, maintained by EWD4OppoAdListener, gates
 * showMultipleNativeInterstitialAd.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.oppo.WdSDKWrapper;
import com.dalvilix.wd.platform.EWD;

import java.util.Arrays;

public class EWD4Oppo extends EWD {
    private static final String TAG = "EWD4Oppo";

    // 是否正在展示'原生插屏广告(多对1)'
    boolean mMultipleNativeInterstitialShowing = false;

    private void setMultipleNativeInterstitialInterface() {
        mNativeAndroid.setExternalInterface("initMultipleNativeInterstitialAd", new EWD4OppoInitCallback(this));
        mNativeAndroid.setExternalInterface("showMultipleNativeInterstitialAd", new EWD4OppoShowCallback(this));
        mNativeAndroid.setExternalInterface("isMultipleNativeInterstitialAdHide", new EWD4OppoHideCallback(this));
    }

    public void initMultipleNativeInterstitialAd(final String[] adIds,
                                                 final String openId,
                                                 final int param,
                                                 final int limit) {
        LogUtils.e(TAG, "initMultipleNativeInterstitialAd---adIds:" + Arrays.toString(adIds) +
                ", openId:" + openId +
                ", param:" + param +
                ", limit:" + limit);

        runOnUiThread(new EWD4OppoInitTask(this, adIds, openId, param, limit));
    }

    public boolean isMultipleNativeInterstitialAdHide(final int param) {
        LogUtils.e(TAG, "isMultipleNativeInterstitialAdHide---param:" + param);
        return WdSDKWrapper.getInstance().isMultipleNativeInterstitialAdHide(param);
    }

    @Override
    protected void setChannelExternalInterfaces() {
        setMultipleNativeInterstitialInterface();
    }

    public void showMultipleNativeInterstitialAd(final int param) {
        LogUtils.e(TAG, "showMultipleNativeInterstitialAd---param:" + param);

        if (mMultipleNativeInterstitialShowing) {
            LogUtils.e(TAG, "showMultipleNativeInterstitialAd---当前已有正在展示的'原生插屏广告(多对1)',不再重复展示");

            return;
        }

        runOnUiThread(new EWD4OppoShowTask(this, param));
    }
}
