/*
 * Handles the game's isMultipleNativeInterstitialAdHide call: parses the argument as a decimal int
 * and replies through the game's hideMultipleNativeInterstitialAdBtn interface with "true" or
 * "false".
 */
package com.dalvilix.wd.oppo.platform;

import android.text.TextUtils;

import com.dalvilix.utils.LogUtils;

import org.egret.runtime.launcherInterface.INativePlayer;

class EWD4OppoHideCallback implements INativePlayer.INativeInterface {
    final EWD4Oppo channel;

    EWD4OppoHideCallback(EWD4Oppo channel) {
        this.channel = channel;
    }

    @Override
    public void callback(String callback) {
        if (TextUtils.isEmpty(callback)) {
            LogUtils.e("EWD4Oppo", "isMultipleNativeInterstitialAdHide 参数错误，请检查");

            return;
        }

        // Only null or empty input is filtered above; Integer.parseInt throws on text such as
        // "abc".
        channel.mNativeAndroid.callExternalInterface("hideMultipleNativeInterstitialAdBtn",
                String.valueOf(channel.isMultipleNativeInterstitialAdHide(Integer.parseInt(callback))));
    }
}
