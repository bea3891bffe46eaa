/*
 * Loads one heytap InterstitialAd at a time and shows it through showAd once every gate passes.
 * initAd starts the first load. InterstitialAdListener then sets isAdReady when the ad is ready,
 * clears it on show and calls loadAd again on close, so the next ad starts loading after each
 * close. Shows are counted per placement per day in the "wd_share" preferences.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

public class OppoInterstitialAd  extends InterstitialWrapper {
    private static final String TAG = "InterstitialManager";

    private InterstitialAd interstitialAd;

    public static class Builder{
        private Activity activity;
        private String adId ;
        private String openId ;
        private int param;
        private int extra;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this ;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this ;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this ;
        }

        public Builder setExtra(int extra) {
            this.extra = extra;
            return this ;
        }


        public Builder setParam(int param) {
            this.param = param;
            return this ;
        }

        public OppoInterstitialAd build(){
            return new OppoInterstitialAd(this) ;
        }

    }

    private  OppoInterstitialAd(Builder builder) {
        this( builder.activity , builder.adId , builder.openId , builder.param , builder.extra);
    }

    protected OppoInterstitialAd(Activity activity, @NonNull String adId,String openId, int param , int extra) {
        init(activity , adId , openId , param , extra);
    }


    @Override
    public void initAd() {
        loadAd();
    }


    @Override
    public void loadAd() {
        // Without an Activity nothing is created and no listener is told; isAdReady keeps its
        // prior value.
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'插屏广告'初始化失败");
            return;
        }
        // Each load destroys the previous InterstitialAd object before replacing it.
        destroyAd();
        interstitialAd = new InterstitialAd(mActivity.get() , mAdId);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        if (interstitialAd != null) {
            LogUtils.e(TAG, "'插屏广告'开始加载");
            interstitialAd.loadAd();
        } else {
            LogUtils.e(TAG, "'插屏广告'加载失败，InterstitialAd 为空");
        }
    }


    @Override
    public boolean showAd() {
        // The key is getCurrentDay's value plus "_interstitial_" plus mParam, so each day value
        // and placement keeps its own count, defaulting to 0.
        String showNumKey = WdUtils.getCurrentDay() + "_interstitial_" + mParam;
        int showNum = SharedPrefsUtils.get(mActivity.get(), "wd_share", showNumKey, 0);
        int showNumLimit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + showNumLimit);

        // The gates run in a fixed order and the first one that fails wins, each reporting a
        // "code,message" string to mListener. The order is openId config (9999992), daily limit
        // (9999993), Activity, ad object and canShow (9999992 each), then readiness.
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "请检查'openId'是否正确配置");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,请检查'openId'是否正确配置");
            }
            return false;
        } else if (showNum >= showNumLimit && showNumLimit != -1) {
            LogUtils.e(TAG, "展示次数已达上限，'插屏广告'展示失败---已展示次数:" + showNum);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'插屏广告'展示失败");
            }
            return false;
        } else if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'插屏广告'展示失败");
            }
            return false;
        } else if (interstitialAd == null) {
            LogUtils.e(TAG, "InterstitialAd对象为空，'插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,InterstitialAd对象为空，'插屏广告'展示失败");
            }
            return false;
        } else if (!canShow) {
            LogUtils.e(TAG, "'openId'数据还未请求到，'插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,'openId'数据还未请求到，'插屏广告'展示失败");
            }
            return false;
        } else if (isAdReady) {
            // Even when the ad is ready, WdUtils.rate(showRate) decides whether this call shows
            // it. A false result reports 9999994 and leaves both the count and the loaded ad
            // untouched for a later call.
            float showRate = mAdBean.getShowRate();
            if (WdUtils.rate(showRate)) {
                // The count is incremented and saved before showAd is called on the SDK object.
                SharedPrefsUtils.put(mActivity.get(), "wd_share", showNumKey, ++showNum);
                LogUtils.e(TAG, "showAd方法调用成功");
                interstitialAd.showAd();
                return true;
            }
            LogUtils.e(TAG, "本次不展示'插屏广告'---展示概率:" + showRate);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999994,本次不展示'插屏广告'");
            }
            return false;
        } else {
            LogUtils.e(TAG, "广告未准备好，'插屏广告'展示失败---已展示次数:" + showNum);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告未准备好，'插屏广告'展示失败");
            }
            // An ad that is not ready triggers a fresh load, which first destroys the current
            // object; the caller has to call showAd again after onAdReady.
            loadAd();
            return false;
        }
    }


    @Override
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
            interstitialAd = null;
        }
    }


}
