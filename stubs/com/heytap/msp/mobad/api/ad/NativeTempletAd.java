// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a native template ad, which draws
// itself at the size asked for.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

/**
 * Any non-empty ad id loads one text placeholder, sized dp times density (320 by 50 dp at density
 * 2 gives 640 by 100 pixels); render reports success, then shown, unless destroyed.
 */
public class NativeTempletAd extends StandInAd {
    private final Context context;
    private final NativeAdSize size;
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Context context, String adId, NativeAdSize size, INativeTempletAdListener listener) {
        super(adId);
        this.context = context;
        this.size = size;
        this.listener = listener;
    }

    public void loadAd() {
        answerLoad(() -> listener.onAdSuccess(Collections.<INativeTempletAdView>singletonList(new AdView())),
                () -> listener.onAdFailed(new NativeAdError(NO_AD_ID, NO_AD_ID_MSG)));
    }

    private class AdView implements INativeTempletAdView {
        private final View view = placeholder(context, adId);

        AdView() {
            float density = context.getResources().getDisplayMetrics().density;
            view.setLayoutParams(new ViewGroup.LayoutParams((int) (size.getWidthInDp() * density),
                    (int) (size.getHeightInDp() * density)));
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void render() {
            post(() -> {
                listener.onRenderSuccess(this);
                listener.onAdShow(this);
            });
        }

        @Override
        public void destroy() {
            // the placeholder view holds nothing to release
        }
    }
}
