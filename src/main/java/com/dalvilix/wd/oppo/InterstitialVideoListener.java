/*
 * Relays the ad SDK's interstitial video callbacks to the manager. Each event updates the
 * manager's isAdReady flag where relevant, then forwards to the manager's mListener with its
 * mParam when a listener is set. A ready event sets the flag, while a show or a failure clears it.
 * Closing an ad reports the close and then calls loadAd, so the next ad is fetched before the next
 * show request.
 */
package com.dalvilix.wd.oppo;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.dalvilix.utils.LogUtils;

class InterstitialVideoListener implements IInterstitialVideoAdListener {

    final InterstitialVideoManager manager;
    InterstitialVideoListener(InterstitialVideoManager manager){
        this.manager =manager;
    }

    @Override
    public void onAdFailed(String msg) {

    }

    @Override
    public void onAdReady() {
        LogUtils.e("InterstitialVideoManager", "onAdReady");
        // showAd in the manager checks this flag before it will display, so the ad only becomes
        // showable once the SDK reports ready.
        manager.isAdReady = true;

        if(manager.mListener!=null){
            manager.mListener.onAdReady(manager.mParam);
        }
    }

    @Override
    public void onAdShow() {
        LogUtils.e("InterstitialVideoManager", "onAdShow");

        // The flag is cleared on show, so a second showAd call before the next load completes
        // falls into the not-ready branch, which reports failure and reloads.
        manager.isAdReady = false;
        if(manager.mListener!=null){
            manager.mListener.onAdShow(manager.mParam);
        }
    }

    @Override
    public void onAdClick() {
        LogUtils.e("InterstitialVideoManager", "onAdClick");

        if(manager.mListener!=null){
            manager.mListener.onAdClick(manager.mParam);
        }
    }

    @Override
    public void onAdClose() {
        LogUtils.e("InterstitialVideoManager", "onAdClose");

        if(manager.mListener!=null){
            manager.mListener.onAdClose(manager.mParam);
        }
        //开始加载下一条数据
        manager.loadAd();
    }

    @Override
    public void onAdFailed(int code, String msg) {
        LogUtils.e("InterstitialVideoManager", "onAdFailed, code:"+code+", msg:"+msg);
        // The flag is cleared on failure, so showAd refuses with the not-ready error and starts a
        // new load.
        manager.isAdReady = false;

        if(manager.mListener!=null){
            // The reason is passed as "code,msg", e.g. code 40 with msg "timeout" becomes
            // "40,timeout", the same comma form the manager uses for its own numeric codes.
            manager.mListener.onAdFailed(manager.mParam,code+","+msg);
        }
    }

    @Override
    public void onVideoPlayComplete() {
        LogUtils.e("InterstitialVideoManager", "onVideoPlayComplete");
    }

}
