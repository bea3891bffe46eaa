package com.dalvilix.wd.wrapper;

import android.app.Activity;

import com.dalvilix.wd.bean.OnlyOne;
import com.dalvilix.wd.listener.WInterstitialListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the one-to-many interstitials, whose init tasks request every placement they hold.
 */
public abstract class OnlyInterstitialWrapper extends AdWrapper<WInterstitialListener> {

    /** Placements by openId; init puts this manager's own one in. */
    public final Map<String, OnlyOne> placements = new HashMap<>();

    @Override
    protected void init(Activity activity, String adId, String openId, int param, int extra) {
        // Put in before super.init starts the config thread; the entry shares mAdBean, so it
        // receives that config too.
        placements.put(openId, new OnlyOne(openId, mAdBean));
        super.init(activity, adId, openId, param, extra);
    }
}
