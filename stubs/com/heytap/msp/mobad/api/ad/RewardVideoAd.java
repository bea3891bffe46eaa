// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a reward video, which plays through
// and rewards when shown.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends StandInAd {
    /** The reward is earned by watching the video to its end. */
    private static final int REWARD_SCENE_PLAY_COMPLETE = 1;

    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adId, IRewardVideoAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void loadAd() {
        answerLoad(() -> listener.onAdSuccess(), () -> listener.onAdFailed(NO_AD_ID, NO_AD_ID_MSG));
    }

    public boolean isReady() {
        return loaded;
    }

    public int getRewardScene() {
        return REWARD_SCENE_PLAY_COMPLETE;
    }

    public void showAd() {
        answerShow(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
        }, () -> listener.onVideoPlayError(NOT_LOADED_MSG));
    }
}
