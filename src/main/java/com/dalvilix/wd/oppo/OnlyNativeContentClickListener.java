/*
 * Sends clicks on the native interstitial's content area to the manager's handleClick, which
 * reports the click to the ad SDK and the app listener.
 */
package com.dalvilix.wd.oppo;

import android.view.View;

import com.dalvilix.utils.LogUtils;

class OnlyNativeContentClickListener implements View.OnClickListener {
    final OnlyNativeInterstitialManager manager;

    OnlyNativeContentClickListener(OnlyNativeInterstitialManager manager) {
        this.manager = manager;
    }

    public void onClick(View v) {
        LogUtils.e("OnlyNativeInterstitialManager", "click---rl_ad_content");
        this.manager.handleClick(v);
    }
}
