// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): what its ads share. A load answers on
// the main looper, as the SDK does: an ad for any ad id, a failure for an empty one. A destroyed
// ad answers nothing more.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

abstract class StandInAd {
    static final int NO_AD_ID = 10001;
    static final String NO_AD_ID_MSG = "no ad for an empty ad id";
    static final int NOT_LOADED = 10002;
    static final String NOT_LOADED_MSG = "no ad loaded";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String adId;
    boolean loaded;
    private boolean destroyed;

    StandInAd(String adId) {
        this.adId = adId;
    }

    /** Answers a load: loaded for an ad id, failed for an empty one. */
    void answerLoad(Runnable onLoaded, Runnable onFailed) {
        post(() -> {
            loaded = adId != null && !adId.isEmpty();
            (loaded ? onLoaded : onFailed).run();
        });
    }

    /** Answers a show: shown once per load, failed without one. */
    void answerShow(Runnable onShown, Runnable onFailed) {
        final boolean shows = loaded;
        loaded = false;
        post(shows ? onShown : onFailed);
    }

    void post(Runnable answer) {
        MAIN.post(() -> {
            if (!destroyed) {
                answer.run();
            }
        });
    }

    /** A plain placeholder that shows where the ad draws: its ad id on a solid colour. */
    static TextView placeholder(Context context, String adId) {
        TextView view = new TextView(context);
        view.setText("AD " + adId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void destroyAd() {
        destroyed = true;
        loaded = false;
    }
}
