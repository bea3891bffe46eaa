/*
 * Periodic refresh task for the native banner: each run shows the banner again, then posts
 * refreshTask on the manager's handler after refreshInterval seconds while refreshEnabled is true.
 */
package com.dalvilix.wd.oppo;

import com.dalvilix.utils.LogUtils;

class NativeBannerRefresher implements Runnable {

    final NativeBannerManager banner;
    NativeBannerRefresher(NativeBannerManager banner){
        this.banner = banner;
    }
    @Override
    public void run() {
        LogUtils.e("NativeBannerManager","mRefreshRunnable---run");
        banner.showAd();
        // Removing pending refreshTask posts before posting again keeps repeated runs from
        // stacking extra refreshes.
        banner.handler.removeCallbacks(banner.refreshTask);
        if (banner.refreshEnabled) {
            // refreshInterval is in seconds, e.g. 30 gives a 30000 ms delay.
            banner.handler.postDelayed(banner.refreshTask, banner.refreshInterval * 1000);
        }
    }
}
