/*
 * Click handler for the interstitial's content area. It hands the clicked view to the manager's
 * handleContentClick, which reports the click to the ad data and the listener.
 */
package com.dalvilix.wd.oppo;

import android.view.View;

import com.dalvilix.utils.LogUtils;

class ContentClickListener implements View.OnClickListener {
    final NativeInterstitialManager manager;

    ContentClickListener(NativeInterstitialManager nativeInterstitialManager) {
        this.manager = nativeInterstitialManager;
    }

    @Override
    public void onClick(View view) {
        LogUtils.e("NativeInterstitialManager", "click---rl_ad_content");
        manager.handleContentClick(view);
    }
}
