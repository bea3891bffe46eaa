/*
 * Receives reward video callbacks from the SDK and passes them on to the owning
 * RewardVideoManager, updating its isAdReady and forwarding events to mListener with mParam. A
 * successful load is shown straight away if the ad reports ready, after adding one to the per-day
 * "_reward_video_" count in shared preferences. A reward becomes onAdComplete, and both the video
 * close and the landing-page close are reported as onAdClose.
 */
package com.dalvilix.wd.oppo;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.utils.ToastUtils;
import com.dalvilix.wd.util.WdUtils;

class RewardVideoListener implements IRewardVideoAdListener {
    final RewardVideoManager manager;

    RewardVideoListener(RewardVideoManager manager) {
        this.manager = manager;
    }

    /**
     * Playback start clears isAdReady because the loaded ad is now in use, then reports onAdShow
     * and shows a toast tip picked by reward scene.
     */
    public void onVideoPlayStart() {
        LogUtils.e("RewardVideoManager", "onVideoPlayStart");
        this.manager.isAdReady = false;
        if (this.manager.mListener != null) {
            this.manager.mListener.onAdShow(this.manager.mParam);
        }

        int rewardScene = this.manager.rewardVideoAd.getRewardScene();
        String tip = "观看广告以获得激励";

        // Scenes 1, 2 and 3 each have their own text; any other value keeps the default tip.
        switch (rewardScene) {
            case 1:
                tip = "视频播放完成可以获得激励";
                break;
            case 2:
                tip = "应用安装完成可以获得激励";
                break;
            case 3:
                tip = "应用安装完成点击打开可以获得激励";
                break;
        }
        ToastUtils.showShort(this.manager.mActivity.get().getApplicationContext(), tip);
    }

    /**
     * Ready is reported to the listener first. Then, if the SDK confirms the ad is ready, the show
     * is counted under today's key and the ad is played at once, so a successful load here also
     * means a show.
     */
    public void onAdSuccess() {
        LogUtils.e("RewardVideoManager", "onAdSuccess");
        this.manager.isAdReady = true;
        if (this.manager.mListener != null) {
            this.manager.mListener.onAdReady(this.manager.mParam);
        }
        if (this.manager.rewardVideoAd.isReady()) {
            String dayKey = WdUtils.getCurrentDay() + "_reward_video_" + this.manager.mParam;
            int curCount = SharedPrefsUtils.get(this.manager.mActivity.get(), "wd_share", dayKey, 0);
            SharedPrefsUtils.put(this.manager.mActivity.get(), "wd_share", dayKey, curCount + 1);
            LogUtils.e("RewardVideoManager", "onAdSuccess---showAd");
            this.manager.rewardVideoAd.showAd();
        }
    }

    public void onAdFailed(String msg) {
    }

    public void onVideoPlayComplete() {
        LogUtils.e("RewardVideoManager", "onVideoPlayComplete");
    }

    public void onVideoPlayClose(long position) {
        LogUtils.e("RewardVideoManager", "onVideoPlayClose---当前播放进度 = " + position + " 秒");
        if (this.manager.mListener != null) {
            this.manager.mListener.onAdClose(this.manager.mParam);
        }
    }

    /**
     * The error is passed on as "code,msg", the same comma-separated form the interstitial manager
     * uses for its codes.
     */
    public void onAdFailed(int code, String msg) {
        LogUtils.e("RewardVideoManager", "onAdFailed, code:" + code + ", msg:" + msg);
        this.manager.isAdReady = false;
        if (this.manager.mListener != null) {
            this.manager.mListener.onAdFailed(this.manager.mParam, code + "," + msg);
        }
    }

    public void onVideoPlayError(String msg) {
        LogUtils.e("RewardVideoManager", "onVideoPlayError, msg:" + msg);
    }

    public void onAdClick(long position) {
        LogUtils.e("RewardVideoManager", "onAdClick---当前播放进度 = " + position + " 秒");
        if (this.manager.mListener != null) {
            this.manager.mListener.onAdClick(this.manager.mParam);
        }
    }

    /**
     * The reward arguments are not used; only onAdComplete is sent.
     */
    public void onReward(Object... rewardArgs) {
        LogUtils.e("RewardVideoManager", "onReward");
        if (this.manager.mListener != null) {
            this.manager.mListener.onAdComplete(this.manager.mParam);
        }
    }

    public void onLandingPageOpen() {
        LogUtils.e("RewardVideoManager", "onLandingPageOpen");
    }

    public void onLandingPageClose() {
        LogUtils.e("RewardVideoManager", "onLandingPageClose");
        if (this.manager.mListener != null) {
            this.manager.mListener.onAdClose(this.manager.mParam);
        }
    }
}
