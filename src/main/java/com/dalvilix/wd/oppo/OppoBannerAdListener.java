/*
 * Relays heytap banner events to the owning OppoBannerAd's mListener, tagging each with the
 * banner's mParam and skipping the call when no listener is set. Failures are passed on as a
 * single "code,msg" string.
 */
package com.dalvilix.wd.oppo;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.dalvilix.utils.LogUtils;

class OppoBannerAdListener implements IBannerAdListener {
    final OppoBannerAd banner;

    OppoBannerAdListener(OppoBannerAd banner) {
        this.banner = banner;
    }

    public void onAdReady() {
        LogUtils.e("BannerManager", "onAdReady");
        if (this.banner.mListener != null) {
            this.banner.mListener.onAdReady(this.banner.mParam);
        }
    }

    public void onAdShow() {
        LogUtils.e("BannerManager", "onAdShow");
        // Resets only the banner's in-memory showCount field; the daily count that showAd checks
        // lives in shared preferences and is untouched.
        this.banner.showCount = 0;
        if (this.banner.mListener != null) {
            this.banner.mListener.onAdShow(this.banner.mParam);
        }
    }

    public void onAdClose() {
        LogUtils.e("BannerManager", "onAdClose");
        if (this.banner.mListener != null) {
            this.banner.mListener.onAdClose(this.banner.mParam);
        }
    }

    public void onAdFailed(int errCode, String msg) {
        LogUtils.e("BannerManager", "onAdFailed, code:" + errCode + ", msg: " + msg);
        if (this.banner.mListener != null) {
            this.banner.mListener.onAdFailed(this.banner.mParam, errCode + "," + msg);
        }
    }

    /**
     * Left empty, so failures reach mListener only through the two-argument overload.
     */
    @Deprecated
    public void onAdFailed(String errMsg) {
    }

    public void onAdClick() {
        LogUtils.e("BannerManager", "onAdClick");
        if (this.banner.mListener != null) {
            this.banner.mListener.onAdClick(this.banner.mParam);
        }
    }

}
