// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a native ad, whose content the app lays
// out. The content is text only, so nothing is fetched.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd extends StandInAd {
    private final INativeAdListener listener;

    public NativeAd(Context context, String adId, INativeAdListener listener) {
        super(adId);
        this.listener = listener;
    }

    public void loadAd() {
        answerLoad(() -> listener.onAdSuccess(Collections.<INativeAdData>singletonList(new Data())),
                () -> listener.onAdFailed(new NativeAdError(NO_AD_ID, NO_AD_ID_MSG)));
    }

    private class Data implements INativeAdData {
        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public String getTitle() {
            return "AD " + adId;
        }

        @Override
        public String getDesc() {
            return "native ad " + adId;
        }

        @Override
        public String getClickBnText() {
            return "OPEN";
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return null;
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return null;
        }

        @Override
        public INativeAdFile getLogoFile() {
            return null;
        }

        @Override
        public void onAdShow(View view) {
            // the stand-in reports impressions nowhere
        }

        @Override
        public void onAdClick(View view) {
            // the stand-in has no landing page
        }
    }
}
