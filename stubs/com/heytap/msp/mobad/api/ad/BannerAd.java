// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a banner, shown in its view once loaded.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends StandInAd {
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String adId) {
        super(adId);
        adView = placeholder(activity, adId);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        answerLoad(() -> {
            listener.onAdReady();
            listener.onAdShow();
        }, () -> listener.onAdFailed(NO_AD_ID, NO_AD_ID_MSG));
    }
}
