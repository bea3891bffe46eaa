/*
 * Channel for the grouped native interstitial on the UWD base, following the same flow as EWD4Oppo
 * but registering no entry points, so callers invoke the public methods directly. Init and show
 * are queued through the inherited runOnUiThread as UWD4OppoInitTask and UWD4OppoShowTask; the
 * hide query returns WdSDKWrapper's answer at once.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.oppo.WdSDKWrapper;
import com.dalvilix.wd.platform.UWD;

import java.util.Arrays;

public class UWD4Oppo extends UWD {
    private static final String TAG = "UWD4Oppo";

    // 是否正在展示'原生插屏广告(多对1)'
    boolean mMultipleNativeInterstitialShowing = false;

    public void initMultipleNativeInterstitialAd(final String[] adIds,
                                                 final String openId,
                                                 final int param,
                                                 final int limit) {
        LogUtils.e(TAG, "initMultipleNativeInterstitialAd---adIds:" + Arrays.toString(adIds) +
                ", openId:" + openId +
                ", param:" + param +
                ", limit:" + limit);

        runOnUiThread(new UWD4OppoInitTask(this, adIds, openId, param, limit));
    }

    public boolean isMultipleNativeInterstitialAdHide(final int param) {
        LogUtils.e(TAG, "isMultipleNativeInterstitialAdHide---param:" + param);
        return WdSDKWrapper.getInstance().isMultipleNativeInterstitialAdHide(param);
    }

    public void showMultipleNativeInterstitialAd(final int param) {
        LogUtils.e(TAG, "showMultipleNativeInterstitialAd---param:" + param);

        // Repeated show calls while an ad is up are logged and dropped.
        if (mMultipleNativeInterstitialShowing) {
            LogUtils.e(TAG, "showMultipleNativeInterstitialAd---当前已有正在展示的'原生插屏广告(多对1)',不再重复展示");

            return;
        }

        runOnUiThread(new UWD4OppoShowTask(this, param));
    }
}
