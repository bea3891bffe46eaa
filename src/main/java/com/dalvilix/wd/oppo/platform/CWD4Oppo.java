/*
 * Exposes the grouped native interstitial ad to a Cocos2d-x game through static methods that post
 * SDK work onto the current activity's UI thread. Init splits the joined id string and queues a
 * CWD4OppoInitTask, whose CWD4OppoAdListener relays SDK events back through sendAdCallBack and
 * keeps the static showing flag current. Show requests are dropped while that flag is true, and
 * the hide query goes straight to WdSDKWrapper on the caller's thread.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.oppo.WdSDKWrapper;
import com.dalvilix.wd.platform.CWD;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CWD4Oppo extends CWD {

    private static final String TAG = "CWD4Oppo";

    // 是否正在展示'原生插屏广告(多对1)'
    static boolean mMultipleNativeInterstitialShowing = false;

    // 供同包的广告监听器回调给游戏
    static void sendAdCallBack(int type, String event, int param, String msg) {
        sendCallBack(type, event, param, msg);
    }

    // 广告组id关联在一起
    public static void initMultipleNativeInterstitialAd(final String adIds,
                                                        final String openId,
                                                        final int param,
                                                        final int limit) {
        LogUtils.e(TAG, "initMultipleNativeInterstitialAd---adIds:"+adIds+
                ", openId:"+openId+
                ", param:"+param+
                ", limit:"+limit);

        if(!adIds.contains("_")) {
            LogUtils.e(TAG, "initMultipleNativeInterstitialAd 广告id 数组格式不正确: 没有'_'分隔");

            return;
        }

        // At least one '_' is required, and split drops trailing empty pieces, e.g. "a_b_" gives
        // [a, b].
        final String[] ids = adIds.split("_");
        Cocos2dxHelper.getActivity().runOnUiThread(new CWD4OppoInitTask(ids, openId, param, limit));
    }

    public static boolean isMultipleNativeInterstitialAdHide(final int param) {
        LogUtils.e(TAG, "isMultipleNativeInterstitialAdHide---param:"+param);
        return WdSDKWrapper.getInstance().isMultipleNativeInterstitialAdHide(param);
    }

    public static void showMultipleNativeInterstitialAd(final int param) {
        LogUtils.e(TAG, "showMultipleNativeInterstitialAd---param:"+param);

        if (mMultipleNativeInterstitialShowing) {
            LogUtils.e(TAG, "showMultipleNativeInterstitialAd---当前已有正在展示的'原生插屏广告(多对1)',不再重复展示");

            return;
        }

        Cocos2dxHelper.getActivity().runOnUiThread(new CWD4OppoShowTask(param));
    }
}
