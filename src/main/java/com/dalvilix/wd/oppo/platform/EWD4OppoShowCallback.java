/*
 * Handles the game's showMultipleNativeInterstitialAd call: rejects null or empty input, parses
 * the rest as an int and hands it to EWD4Oppo, which applies the showing-flag check.
 */
package com.dalvilix.wd.oppo.platform;

import android.text.TextUtils;

import com.dalvilix.utils.LogUtils;

import org.egret.runtime.launcherInterface.INativePlayer;

class EWD4OppoShowCallback implements INativePlayer.INativeInterface {
    final EWD4Oppo channel;

    EWD4OppoShowCallback(EWD4Oppo channel) {
        this.channel = channel;
    }

    @Override
    public void callback(String callback) {
        if (TextUtils.isEmpty(callback)) {
            LogUtils.e("EWD4Oppo", "showMultipleNativeInterstitialAd 参数错误，请检查");

            return;
        }

        channel.showMultipleNativeInterstitialAd(Integer.parseInt(callback));
    }
}
