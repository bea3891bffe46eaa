package com.dalvilix.wd.listener;

/**
 * The reward video's events: those of an interstitial, and the reward once earned.
 */
public interface WRewardVideoListener extends WInterstitialListener {

    /**
     * Carries the same param as the placement's other events.
     */
    void onAdComplete(int param);
}
