/*
 * Manages a single interstitial ad and limits how often it may show. The builder feeds init;
 * initAd creates the SDK ad, attaches OnlyInterstitialAdListener and starts the first load;
 * initTime starts OnlyInterstitialInitTask, which sets canShow. showAd checks the daily limit, the
 * activity, the ad object, canShow, isAdReady and a show rate in that order before showing.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.OnlyInterstitialWrapper;

public class OnlyInterstitialManager extends OnlyInterstitialWrapper {

    private static final String TAG = "OnlyInterstitialManager";
    private InterstitialAd interstitialAd;

    public static class OnlyInterstitialBuilder {
        private Activity activity;
        private String param;
        private String adId;
        private int delay;
        private int position;

        public OnlyInterstitialBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public OnlyInterstitialBuilder setParam(String param) {
            this.param = param;
            return this;
        }

        public OnlyInterstitialBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public OnlyInterstitialBuilder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public OnlyInterstitialBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public OnlyInterstitialManager build() {
            return new OnlyInterstitialManager(this);
        }

    }


    /**
     * Only stores settings through init; initAd must follow before anything can load or show.
     */
    public OnlyInterstitialManager(OnlyInterstitialBuilder builder) {
        init(builder.activity, builder.adId, builder.param, builder.position, builder.delay);
    }


    @Override
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
            interstitialAd = null;
        }
    }

    @Override
    public void initAd() {
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'插屏广告(1对多)'初始化失败");
            return;
        }
        interstitialAd = new InterstitialAd(mActivity.get(), mAdId);
        interstitialAd.setAdListener(new OnlyInterstitialAdListener(this));
        this.loadAd();
    }

    @Override
    public void initTime() {
        new Thread(new OnlyInterstitialInitTask(this)).start();
    }

    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            LogUtils.e(TAG, "'插屏广告(1对多)'开始加载");
            interstitialAd.loadAd();
        } else {
            LogUtils.e(TAG, "'插屏广告(1对多)'加载失败，InterstitialAd 为空");
        }
    }

    @Override
    public boolean showAd() {

        // One count per day and param in the "wd_share" prefs, so a new day value gives a new key
        // that starts at 0.
        String key = WdUtils.getCurrentDay() + "_only_interstitial_" + mParam;
        int showCount = SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int showLimit = mAdBean.getShowLimit();


        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + showLimit);

        // A free ad bean fails with the openId message and falls through to return false.
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "请检查'openId'是否正确配置");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,请检查'openId'是否正确配置");
            }
        } else {
            // A limit of -1 means no cap; otherwise, e.g. limit 3 with count 3, this fails with
            // code 9999993.
            if (showCount < showLimit || showLimit == -1) {
                if (mActivity.get() == null) {
                    LogUtils.e(TAG, "activity对象为空，'插屏广告(1对多)'展示失败");
                    if (mListener != null) {
                        mListener.onAdFailed(mParam, "9999992,activity对象为空，'插屏广告(1对多)'展示失败");
                    }
                    return false;
                }

                if (interstitialAd == null) {
                    LogUtils.e(TAG, "InterstitialAd对象为空，'插屏广告(1对多)'展示失败");
                    if (mListener != null) {
                        mListener.onAdFailed(mParam, "9999992,InterstitialAd对象为空，'插屏广告(1对多)'展示失败");
                    }
                    return false;
                }

                if (!canShow) {
                    LogUtils.e(TAG, "'openId'数据还未请求到，'插屏广告(1对多)'展示失败");
                    if (mListener != null) {
                        mListener.onAdFailed(mParam, "9999992,'openId'数据还未请求到，'插屏广告(1对多)'展示失败");
                    }
                    return false;
                } else {
                    // When the ad is not ready, the caller gets 9999992 and a fresh load is
                    // started for the next attempt.
                    if (isAdReady) {

                        float rate = mAdBean.getShowRate();
                        // WdUtils.rate decides from getShowRate whether this call shows; a miss is
                        // reported as 9999994 and the prepared ad is kept.
                        if (WdUtils.rate(rate)){

                            //每次展示都加1
                            SharedPrefsUtils.put(mActivity.get(), "wd_share", key, showCount + 1);


                            LogUtils.e(TAG, "showAd方法调用成功");
                            interstitialAd.showAd();
                            return true;
                        }else {
                            LogUtils.e(TAG, "本次不展示'插屏广告(1对多)'---展示概率:" + mAdBean.getShowRate());
                            //展示概率 不成功，则回调失败
                            if (mListener != null) {
                                mListener.onAdFailed(mParam, "9999994,本次不展示'插屏广告(1对多)'");
                            }
                            return false;
                        }

                    } else {
                        LogUtils.e(TAG, "广告未准备好，'插屏广告(1对多)'展示失败---已展示次数:" + showCount);
                        if (mListener != null) {
                            mListener.onAdFailed(mParam, "9999992,广告未准备好，'插屏广告(1对多)'展示失败");
                        }

                        //广告未准备，重新加载一次此广告位
                        this.loadAd();
                        return false;
                    }

                }
            } else {
                LogUtils.e(TAG, "展示次数已达上限，'插屏广告(1对多)'展示失败---已展示次数:" + showCount);
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'插屏广告(1对多)'展示失败");
                }
            }
        }
        return false;
    }

}
