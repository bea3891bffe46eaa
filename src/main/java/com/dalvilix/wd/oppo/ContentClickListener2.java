package com.dalvilix.wd.oppo;

import android.view.View;

import com.dalvilix.utils.LogUtils;

/**
 * Forwards taps on the ad content view to the manager so the ad data records the click.
 */
class ContentClickListener2 implements View.OnClickListener {
    final OnlyNativeInterstitialManager manager;

    ContentClickListener2(OnlyNativeInterstitialManager manager) {
        this.manager = manager;
    }

    public void onClick(View v) {
        LogUtils.e("OnlyNativeInterstitialManager", "click---rl_ad_content");
        this.manager.handleClick(v);
    }
}
