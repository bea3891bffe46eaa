/*
 * Wraps the platform's InterstitialVideoAd with rules for when it may be shown. The Builder feeds
 * init in InterstitialWrapper, and initAd creates the SDK ad with an InterstitialVideoListener
 * bound to this manager and starts a load. That listener writes isAdReady back here and reloads
 * after each close. showAd checks a per-day show count kept in SharedPreferences, the settings in
 * mAdBean, canShow and isAdReady, and reports each refusal to mListener with a code prefix.
 * interstitialVideoAd stays null until initAd succeeds, so before that loadAd only logs and showAd
 * reports failure.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

public class InterstitialVideoManager extends InterstitialWrapper {

    private static final String TAG = "InterstitialVideoManager";
    private InterstitialVideoAd interstitialVideoAd;

    public static class Builder {
        private Activity activity;
        private String openId;
        private String adId;
        private int count;
        private int mode;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }


        public InterstitialVideoManager build() {
            return new InterstitialVideoManager(this);
        }

    }

    /**
     * Builder fields go to the protected constructor in the order adId, openId, mode, count; unset
     * ints arrive as 0 and unset strings as null.
     */
    private InterstitialVideoManager(Builder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.mode, builder.count);
    }

    /**
     * 初始化一个管理器
     *
     * @param activity 上下文
     * @param adId     广告ID
     * @param openId   openId
     * @param mode     模式
     */
    protected InterstitialVideoManager(Activity activity, @NonNull String adId, String openId, int mode, int count) {
        init(activity, adId, openId, mode, count);
    }

    @Override
    public void initAd() {
        // If the activity from mActivity.get() is gone, no ad object is created, so later loadAd
        // calls only log.
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'插屏视频广告'初始化失败");
            return;
        }

        // The listener gets this manager so its callbacks can set isAdReady and reach mListener
        // and mParam.
        interstitialVideoAd = new InterstitialVideoAd(mActivity.get(), mAdId, new InterstitialVideoListener(this));
        loadAd();
    }

    @Override
    public void loadAd() {
        if (interstitialVideoAd != null) {
            LogUtils.e(TAG, "'插屏视频广告'开始加载");
            interstitialVideoAd.loadAd();
        } else {
            LogUtils.e(TAG, "'插屏视频广告'加载失败，InterstitialVideoAd 为空");
        }
    }

    @Override
    public boolean showAd() {
        // The key joins the current day with mParam, so each placement keeps its own count, which
        // starts again at 0 when the day string changes.
        String key = WdUtils.getCurrentDay() + "_interstitial_" + mParam;
        //获取已展示的次数
        int count = SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        // A limit of -1 means no limit, per the check below; otherwise shows are allowed while
        // count is below limit, e.g. limit 3 allows counts 0, 1 and 2.
        int limit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + limit);
        // isFree is treated as an openId configuration problem and refuses before the count or
        // readiness is checked.
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "请检查'openId'是否正确配置");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,请检查'openId'是否正确配置");
            }
            return false;
        } else if (count < limit || limit == -1) {
            if (mActivity.get() == null) {
                LogUtils.e(TAG, "activity对象为空，'插屏视频广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,activity对象为空，'插屏视频广告'展示失败");
                }
                return false;
            } else if (interstitialVideoAd == null) {
                LogUtils.e(TAG, "InterstitialAd对象为空，'插屏视频广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,InterstitialVideoAd对象为空，'插屏视频广告'展示失败");
                }
                return false;
            } else if (!canShow) {
                LogUtils.e(TAG, "'openId'数据还未请求到，'插屏视频广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,'openId'数据还未请求到，'插屏视频广告'展示失败");
                }
                return false;
            } else if (isAdReady) {
                float showRate = mAdBean.getShowRate();
                // WdUtils.rate decides from showRate whether this call shows; a skipped call
                // reports 9999994 without raising the count, so it does not use up the daily
                // limit.
                if (WdUtils.rate(showRate)) {
                    //保存
                    SharedPrefsUtils.put(mActivity.get(), "wd_share", key, count + 1);
                    LogUtils.e(TAG, "showAd方法调用成功");
                    interstitialVideoAd.showAd();
                    return true;
                } else {
                    LogUtils.e(TAG, "本次不展示'插屏视频广告'---展示概率:" + showRate);

                    if (mListener != null) {
                        mListener.onAdFailed(mParam, "9999994,本次不展示'插屏视频广告'");
                    }
                }
            } else {
                // An ad that is not ready triggers a reload here, so a later showAd call may
                // succeed.
                LogUtils.e(TAG, "广告未准备好，'插屏视频广告'展示失败---已展示次数:" + count);

                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,广告未准备好，'插屏视频广告'展示失败");
                }
                //开始加载下一条数据
                loadAd();
            }
        } else {
            LogUtils.e(TAG, "展示次数已达上限，'插屏视频广告'展示失败---已展示次数:" + count);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'插屏视频广告'展示失败");
            }
        }

        return false;
    }

    @Override
    public void destroyAd() {
        // The null check covers initAd having returned early without creating the ad.
        if (interstitialVideoAd != null) {
            interstitialVideoAd.destroyAd();
        }
    }

}
