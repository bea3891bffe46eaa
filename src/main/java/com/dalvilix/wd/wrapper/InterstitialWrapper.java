package com.dalvilix.wd.wrapper;

import com.dalvilix.wd.listener.WInterstitialListener;

/**
 * Base of the interstitial managers (plain, video and native).
 */
public abstract class InterstitialWrapper extends AdWrapper<WInterstitialListener> {
}
