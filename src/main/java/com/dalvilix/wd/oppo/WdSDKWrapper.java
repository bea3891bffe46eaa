package com.dalvilix.wd.oppo;

import android.app.Activity;
import android.content.Context;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.util.WdUtils;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The channel's calls into OPPO's game SDK (pay, real-name, role report) and the many-to-one
 * native interstitial: several ad ids behind one game placement (param).
 */
public class WdSDKWrapper {

    private static final String TAG = "WdSDKWrapper";

    /**
     * One instance for the process, so every host shares the placement groups.
     */
    private static final WdSDKWrapper INSTANCE = new WdSDKWrapper();

    /** The application context, for pay toasts and the placements' day counts. */
    Context mContext;
    WPayListener mPayListener;

    /** The managers of each many-to-one placement, by param. */
    final Map<Integer, List<NativeInterstitialManager>> mMultipleGroups = new HashMap<>();
    /** Each placement's daily show limit, by param; -1 means none. */
    private final Map<Integer, Integer> mMultipleLimits = new HashMap<>();

    public static WdSDKWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * One native interstitial per ad id, all under param, so that whichever is ready can show.
     */
    public void initMultipleNativeInterstitialAd(Activity activity, String[] adIds, String openId, int param, int limit, WInterstitialListener listener) {
        // Keeps the application context, not the activity, for later day-count reads.
        mContext = activity.getApplicationContext();
        List<NativeInterstitialManager> group = new ArrayList<>();
        for (String adId : adIds) {
            NativeInterstitialManager manager = new NativeInterstitialManager.Builder()
                    .setActivity(activity)
                    .setAdId(adId)
                    .setOpenId(openId)
                    .setType(param)
                    .setCount(limit)
                    .build();
            // Every manager of a group gets the same listener. That is why a failure can be
            // reported through the first one.
            manager.setListener(listener);
            manager.initAd();
            group.add(manager);
        }
        // The group and its limit are always put together. A later init with the same param
        // replaces both.
        mMultipleGroups.put(param, group);
        mMultipleLimits.put(param, limit);
    }

    /**
     * The first ready manager of the placement shows; with none ready the listener hears
     * onAdFailed and the placement loads again.
     */
    public void showMultipleNativeInterstitialAd(int param) {
        List<NativeInterstitialManager> group = mMultipleGroups.get(param);
        if (group == null) {
            LogUtils.e(TAG, "showMultipleNativeInterstitialAd---param:" + param + " 未初始化");
            return;
        }
        NativeInterstitialManager ready = firstReady(group);
        if (ready != null) {
            ready.showAd();
            return;
        }
        LogUtils.e(TAG, "showMultipleNativeInterstitialAd---广告未准备好");
        WInterstitialListener listener = group.get(0).mListener;
        if (listener != null) {
            listener.onAdFailed(param, "9999992,广告未准备好，'原生插屏广告(多对1)'展示失败");
        }
        // Every manager loads again so that one may be ready at the next show.
        for (NativeInterstitialManager manager : group) {
            manager.loadAd();
        }
    }

    /**
     * True when the placement can't show now: not initialised, no ad ready, or its daily limit
     * reached.
     */
    public boolean isMultipleNativeInterstitialAdHide(int param) {
        // group is non-null only when init put a limit for param, so the unboxing below finds a
        // value.
        List<NativeInterstitialManager> group = mMultipleGroups.get(param);
        if (group == null) {
            return true;
        }
        int limit = mMultipleLimits.get(param);
        if (limit != -1) {
            // A key such as "<yyyyMMdd>_native_interstitial_3", counted per day and placement.
            String dayKey = WdUtils.getCurrentDay() + "_native_interstitial_" + param;
            if (SharedPrefsUtils.get(mContext, "wd_share", dayKey, 0) >= limit) {
                return true;
            }
        }
        return firstReady(group) == null;
    }

    /**
     * The first ready manager in ad-id order wins, so earlier ids take precedence.
     */
    private static NativeInterstitialManager firstReady(List<NativeInterstitialManager> group) {
        for (NativeInterstitialManager manager : group) {
            if (manager.isAdReady) {
                return manager;
            }
        }
        return null;
    }

    public void onMultipleNativeInterstitialAdDestroy(Activity activity) {
        for (List<NativeInterstitialManager> group : mMultipleGroups.values()) {
            for (NativeInterstitialManager manager : group) {
                manager.destroyAd();
            }
        }
        // Both maps are cleared together. Afterwards every param reports hidden until the next
        // init.
        mMultipleGroups.clear();
        mMultipleLimits.clear();
    }

    /**
     * Pays price (in fen) for productName; the listener hears the result with param.
     */
    public void pay(Activity activity, int param, String productName, int price, WPayListener listener) {
        // For example, price 600 is 6.00 yuan.
        mContext = activity.getApplicationContext();
        mPayListener = listener;
        // A fresh order number for each call: a UUID without dashes, 32 hex characters.
        PayInfo payInfo = new PayInfo(UUID.randomUUID().toString().replace("-", ""), String.valueOf(param), price);
        payInfo.setProductName(productName);
        // The callback keeps param, so the listener hears the value the game passed.
        GameCenterSDK.getInstance().doSinglePay(activity, payInfo, new PayCallback(this, param));
    }

    public void verified(WAccountListener.VerifiedListener listener) {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new RealNameCallback(this, listener));
    }

    public void sendRoleInfo(String roleId, String roleName, int roleLevel, WAccountListener.SendInfoListener listener) {
        GameCenterSDK.getInstance().doReportUserGameInfoData(
                new ReportUserGameInfoParam(roleId, roleName, roleLevel),
                new SendInfoCallback(this, listener));
    }
}
