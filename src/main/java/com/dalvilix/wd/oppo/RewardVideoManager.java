/*
 * Wraps one reward video for one placement, drawing on the manager state that AdWrapper holds: the
 * activity reference, the AdBean config, canShow, mParam and the listener. initAd must run first,
 * because it creates the RewardVideoAd that loadAd needs. showAd runs its checks in a fixed order
 * and reports the first that fails through onAdFailed. Only when all of them pass does it start a
 * load; the actual show, and its count, come later from RewardVideoListener. destroyAd releases
 * the ad, and initAd is needed again before another load can work.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.AdWrapper;

/**
 * Reward video ad. showAd loads it, and RewardVideoListener shows it once it arrives and counts
 * the show per day and mParam.
 */
public class RewardVideoManager extends AdWrapper<WRewardVideoListener> {

    private static final String TAG = "RewardVideoManager";
    /**
     * Stays null until initAd succeeds, and returns to null after destroyAd; loadAd only logs
     * while it is null.
     */
    RewardVideoAd rewardVideoAd;

    /**
     * Fields left unset keep their defaults, so count is 0 and the strings are null unless their
     * setters are called.
     */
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

        public RewardVideoManager build() {
            return new RewardVideoManager(this);
        }
    }

    /**
     * Passes the builder's values on in the order activity, adId, openId, mode, count.
     */
    private RewardVideoManager(Builder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.mode, builder.count);
    }

    protected RewardVideoManager(Activity activity, @NonNull String adId, String openId, int mode, int count) {
        init(activity, adId, openId, mode, count);
    }

    @Override
    public void initAd() {
        // When the activity is already gone, no ad is created, so a later loadAd finds
        // rewardVideoAd null and only logs.
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'激励视频广告'初始化失败");
            return;
        }
        // The listener holds this manager, so that it can report to mListener and count the show.
        rewardVideoAd = new RewardVideoAd(mActivity.get(), mAdId, new RewardVideoListener(this));
    }

    @Override
    public void loadAd() {
        if (rewardVideoAd != null) {
            LogUtils.e(TAG, "'激励视频广告'开始加载");
            rewardVideoAd.loadAd();
        } else {
            LogUtils.e(TAG, "'激励视频广告'加载失败，RewardVideoAd 为空");
        }
    }

    @Override
    public boolean showAd() {
        // RewardVideoListener counts the show under this key when the ad arrives.
        String key = WdUtils.getCurrentDay() + "_reward_video_" + mParam;
        // A key that does not exist yet reads as 0.
        int count = SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int limit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + limit);
        // Before any config arrives, AdBean is not free and has limit -1, so only the activity and
        // canShow checks can block a show.
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "请检查'openId'是否正确配置");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,请检查'openId'是否正确配置");
            }
        } else if (count >= limit && limit != -1) {
            LogUtils.e(TAG, "展示次数已达上限，'激励视频广告'展示失败---已展示次数:" + count);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'激励视频广告'展示失败");
            }
        } else if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'激励视频广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'激励视频广告'展示失败");
            }
        } else if (!canShow) {
            LogUtils.e(TAG, "'openId'数据还未请求到，'激励视频广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,'openId'数据还未请求到，'激励视频广告'展示失败");
            }
        } else {
            LogUtils.e(TAG, "showAd方法调用成功");
            // true means only that loading has started; the ad shows when it arrives.
            loadAd();
            return true;
        }
        return false;
    }

    @Override
    public void destroyAd() {
        // The null check makes repeated calls do nothing; clearing the field stops loadAd from
        // reusing a destroyed ad.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroyAd();
            rewardVideoAd = null;
        }
    }
}
