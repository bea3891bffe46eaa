package com.dalvilix.wd.listener;

/**
 * Ad events reported to the game, each tagged with the placement's param.
 */
public interface WInterstitialListener {

    /**
     * param is the game's placement value, so one listener can serve several placements.
     */
    void onAdReady(int param);

    void onAdShow(int param);

    void onAdClick(int param);

    void onAdClose(int param);

    /**
     * @param msg "code,message", for example "9999993,..." when the day's limit is reached
     */
    void onAdFailed(int param, String msg);
}
