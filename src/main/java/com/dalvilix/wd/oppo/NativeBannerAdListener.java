/*
 * Handles native ad load results for NativeBannerManager. On success the first ad in the list
 * becomes the banner's adData and isAdReady is set; when mListener is set, onAdReady is sent and
 * showNativeAd is called. Both failure callbacks clear isAdReady and forward "code,msg" to the
 * listener.
 */
package com.dalvilix.wd.oppo;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.dalvilix.utils.LogUtils;

import java.util.List;

class NativeBannerAdListener implements INativeAdListener {

    final NativeBannerManager banner;
    NativeBannerAdListener(NativeBannerManager banner){
        this.banner = banner;
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        int code = nativeAdError.getCode();
        String msg = nativeAdError.getMsg();
        LogUtils.e("NativeBannerManager", "onAdFailed, code:" + code + ", msg:" + msg);
        banner.isAdReady = false;
        if (banner.mListener != null) {
            banner.mListener.onAdFailed(banner.mParam, code + "," + msg);
        }
    }

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        // Only the first entry is used. A null or empty list is reported with code 9999992 and
        // leaves isAdReady unchanged.
        if (list != null && list.size() > 0) {
            LogUtils.e("NativeBannerManager", "onAdSuccess---onAdReady");
            banner.adData = list.get(0);
            banner.isAdReady = true;
            if (banner.mListener != null) {
                banner.mListener.onAdReady(banner.mParam);
                // showNativeAd sits inside the listener null check, so without mListener a loaded
                // ad is stored but not displayed from here.
                banner.showNativeAd();
            }
        } else {
            LogUtils.e("NativeBannerManager", "onAdSuccess---'原生Banner广告'广告列表为空");
            if (banner.mListener != null) {
                banner.mListener.onAdFailed(banner.mParam, "9999992,'原生Banner广告'广告列表为空");
            }
        }
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        int code = nativeAdError.getCode();
        String msg = nativeAdError.getMsg();
        LogUtils.e("NativeBannerManager", "onAdError, code:" + code + ", msg:" + msg);
        banner.isAdReady = false;
        if (banner.mListener != null) {
            banner.mListener.onAdFailed(banner.mParam, code + "," + msg);
        }
    }
}
