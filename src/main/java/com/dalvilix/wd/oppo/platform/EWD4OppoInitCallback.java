/*
 * Parses the game's init request, a string of the form ids-openId-param, and passes it to
 * EWD4Oppo.initMultipleNativeInterstitialAd with limit fixed at -1.
 */
package com.dalvilix.wd.oppo.platform;

import com.dalvilix.utils.LogUtils;

import org.egret.runtime.launcherInterface.INativePlayer;

class EWD4OppoInitCallback implements INativePlayer.INativeInterface {
    final EWD4Oppo channel;

    EWD4OppoInitCallback(EWD4Oppo channel) {
        this.channel = channel;
    }

    @Override
    public void callback(String callback) {
        // For example "a_b-open1-5" gives ids [a, b], openId "open1" and param 5; a '-' inside any
        // part changes the count and is rejected.
        String[] paramStrings = callback.split("-");
        if(paramStrings.length != 3) {
            LogUtils.e("EWD4Oppo", "initMultipleNativeInterstitialAd 参数错误，请检查");

            return;
        }

        String adIds = paramStrings[0];
        if (!adIds.contains("_")) {
            LogUtils.e("EWD4Oppo", "initMultipleNativeInterstitialAd 广告id 数组格式不正确: 没有'_'分隔");

            return;
        }

        String[] ids = adIds.split("_");
        // "_" passes the contains check but splits to an empty array, which this check catches.
        if (ids.length <= 0) {
            LogUtils.e("EWD4Oppo", "initMultipleNativeInterstitialAd 广告id 数组错误");

            return;
        }

        channel.initMultipleNativeInterstitialAd(ids, paramStrings[1], Integer.parseInt(paramStrings[2]), -1);
    }
}
