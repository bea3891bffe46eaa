/*
 * Static pass-throughs from the WD base to WdSDKWrapper for the grouped native interstitial ad,
 * run on the caller's thread with no showing-flag check and no id parsing. The caller supplies the
 * Activity, the already split id array and its own listener. The class also owns the event type
 * code that the listeners in this package send.
 */
package com.dalvilix.wd.oppo.platform;

import android.app.Activity;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.oppo.WdSDKWrapper;
import com.dalvilix.wd.platform.WD;

import java.util.Arrays;

public class WD4Oppo extends WD {

    private static final String TAG = "WD4Oppo";

    /**
     * Passed as the type argument of sendCallBack by the CWD4Oppo, EWD4Oppo and UWD4Oppo
     * listeners.
     */
    public static final int AD_MULTIPLE_NATIVE_INTERSTITIAL = 63;

    // 广告组id关联在一起
    public static void initMultipleNativeInterstitialAd(Activity activity, String[] adIds, String openId, int param, int limit, WInterstitialListener listener) {
        LogUtils.e(TAG, "initMultipleNativeInterstitialAd---adIds:"+ Arrays.toString(adIds)+", param:"+param);

        WdSDKWrapper.getInstance().initMultipleNativeInterstitialAd(activity, adIds, openId, param, limit, listener);
    }

    public static boolean isMultipleNativeInterstitialAdHide(int param) {
        LogUtils.e(TAG, "isMultipleNativeInterstitialAdHide---param:"+param);
        return WdSDKWrapper.getInstance().isMultipleNativeInterstitialAdHide(param);
    }

    // 原生插屏广告(多对1)-销毁
    public static void onMultipleNativeInterstitialAdDestroy(Activity activity) {
        LogUtils.e(TAG, "onMultipleNativeInterstitialAdDestroy");
        WdSDKWrapper.getInstance().onMultipleNativeInterstitialAdDestroy(activity);
    }

    public static void showMultipleNativeInterstitialAd(int param) {
        LogUtils.e(TAG, "showMultipleNativeInterstitialAd---param:"+param);

        WdSDKWrapper.getInstance().showMultipleNativeInterstitialAd(param);
    }
}
