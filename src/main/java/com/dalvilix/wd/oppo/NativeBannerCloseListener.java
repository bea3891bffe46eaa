/*
 * Click handler for the native banner's close control: it sets skipTimerStop on the manager before
 * calling closeBanner, so the flag is already set when closeBanner runs.
 */
package com.dalvilix.wd.oppo;

import android.view.View;

import com.dalvilix.utils.LogUtils;

class NativeBannerCloseListener implements View.OnClickListener {
    final NativeBannerManager banner;
    NativeBannerCloseListener(NativeBannerManager banner){
        this.banner = banner;
    }
    @Override
    public void onClick(View v) {
        LogUtils.e("NativeBannerManager", "closeBanner");
        banner.skipTimerStop = true;
        banner.closeBanner();
    }
}
