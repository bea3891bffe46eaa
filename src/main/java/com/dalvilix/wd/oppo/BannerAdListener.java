/*
 * Receives the ad SDK's native template banner callbacks for one NativeTempletBannerManager and
 * applies them to that manager's shared state: its container view, current adView, isAdReady flag
 * and mListener. A successful load swaps the old template view out of the container for the first
 * returned one and renders it. A close empties and hides the container. Load and render failures
 * clear isAdReady and forward the SDK code and message to the listener. Each show also adds one to
 * a per-day counter in the 'wd_share' preferences.
 */
package com.dalvilix.wd.oppo;

import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;

import java.util.List;

class BannerAdListener implements INativeTempletAdListener {
    /**
     * Manager whose fields every callback reads and writes; this listener keeps no state of its
     * own.
     */
    final NativeTempletBannerManager owner;

    BannerAdListener(NativeTempletBannerManager nativeTempletBannerManager) {
        this.owner = nativeTempletBannerManager;
    }

    @Override
    public void onAdClick(INativeTempletAdView adView) {
        LogUtils.e("NativeTempletBannerManager", "onAdClick");
        if (owner.mListener != null) {
            owner.mListener.onAdClick(owner.mParam);
        }
    }

    @Override
    public void onAdClose(INativeTempletAdView adView) {
        LogUtils.e("NativeTempletBannerManager", "onAdClose");
        // Only a populated container is cleared and hidden; an empty one keeps its current
        // visibility, and the listener hears about the close either way.
        if (owner.container != null && owner.container.getChildCount() > 0) {
            owner.container.removeAllViews();
            owner.container.setVisibility(View.GONE);
        }
        if (owner.mListener != null) {
            owner.mListener.onAdClose(owner.mParam);
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        int code = nativeAdError.getCode();
        String msg = nativeAdError.getMsg();
        LogUtils.e("NativeTempletBannerManager", "onAdFailed, code:" + code + ", msg:" + msg);
        // Failure clears isAdReady on the owner, and the code and message are joined for the
        // listener, so code 5 with message "x" arrives as "5,x".
        owner.isAdReady = false;
        if (owner.mListener != null) {
            owner.mListener.onAdFailed(owner.mParam, code + "," + msg);
        }
    }

    @Override
    public void onAdShow(INativeTempletAdView adView) {
        LogUtils.e("NativeTempletBannerManager", "onAdShow");
        if (owner.mListener != null) {
            owner.mListener.onAdShow(owner.mParam);
        }
        // The key joins the current day, "_native_banner_" and mParam, so each day and each param
        // count from 0 and every onAdShow adds 1.
        String dayKey = WdUtils.getCurrentDay() + "_native_banner_" + owner.mParam;
        int curCount = SharedPrefsUtils.get(owner.mActivity.get(), "wd_share", dayKey, 0);
        SharedPrefsUtils.put(owner.mActivity.get(), "wd_share", dayKey, ++curCount);
    }

    @Override
    public void onAdSuccess(List<INativeTempletAdView> list) {
        if (list != null && list.size() > 0) {
            //广告成功，可以调用render方法来渲染广告
            if (owner.adView != null) {
                // The previous template view is destroyed before it is replaced, so adView only
                // ever holds the latest one.
                owner.adView.destroy();
            }
            if (owner.container.getVisibility() != View.VISIBLE) {
                owner.container.setVisibility(View.VISIBLE);
            }
            if (owner.container.getChildCount() > 0) {
                owner.container.removeAllViews();
            }
            owner.adView = list.get(0);
            View view = owner.adView.getAdView();
            LogUtils.e("NativeTempletBannerManager", "onAdSuccess---onAdReady");
            if (owner.mListener != null) {
                // onAdReady is sent before the view is attached and rendered, and is sent even
                // when getAdView returns null, in which case nothing is added or rendered.
                owner.mListener.onAdReady(owner.mParam);
            }
            if (view != null) {
                owner.container.addView(view);
                owner.adView.render();
            }
        } else {
            LogUtils.e("NativeTempletBannerManager", "onAdSuccess---'原生模板Banner广告'广告列表为空");
            //通知使用方，展示失败
            if (owner.mListener != null) {
                // A null or empty list is reported as 9999992 and leaves the container and current
                // adView untouched.
                owner.mListener.onAdFailed(owner.mParam, "9999992,'原生模板Banner广告'广告列表为空");
            }
        }
    }

    @Override
    public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView adView) {
        int code = nativeAdError.getCode();
        String msg = nativeAdError.getMsg();
        LogUtils.e("NativeTempletBannerManager", "onRenderFailed, code:" + code + ", msg:" + msg);
        // Render failures are handled exactly like load failures.
        owner.isAdReady = false;
        if (owner.mListener != null) {
            owner.mListener.onAdFailed(owner.mParam, code + "," + msg);
        }
    }

    @Override
    public void onRenderSuccess(INativeTempletAdView adView) {
        // Only logs, because the view was already attached in onAdSuccess.
        LogUtils.e("NativeTempletBannerManager", "onRenderSuccess");
    }
}
