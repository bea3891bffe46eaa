/*
 * Loads one native ad through the ad SDK's NativeAd and shows it as a full-screen popup
 * interstitial, with a per-day show limit and a show probability. Callers build it with Builder,
 * then call initAd (or initTime, which runs OnlyNativeInitTask on a new thread) to create the
 * NativeAd and start a load, then call showAd. showAd runs its checks in a fixed order and reports
 * each refusal through mListener.onAdFailed. showPopup fills the layout from nativeAdData, counts
 * the show in shared preferences and reports the impression. Clicks go through handleClick, and
 * handleClose reports a close and starts a new load.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.OnlyInterstitialWrapper;

public class OnlyNativeInterstitialManager extends OnlyInterstitialWrapper {
    private static final String TAG = "OnlyNativeInterstitialManager";
    /**
     * Created by initAd and set to null by destroyAd; while it is null, loadAd only logs a
     * failure.
     */
    private NativeAd nativeAd;
    /**
     * Ad content read by showPopup and handleClick; it is package-private, and showAd refuses to
     * show while it is null.
     */
    INativeAdData nativeAdData;
    /**
     * AQuery bound to the popup's inflated view, replaced on every showPopup.
     */
    private AQuery query;

    /**
     * Collects constructor arguments; any field left unset keeps its Java default (null or 0) and
     * is passed to init unchanged.
     */
    public static class Builder {
        private Activity activity;
        private String adId;
        private int delay;
        private String openId;
        private int position;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public OnlyNativeInterstitialManager build() {
            return new OnlyNativeInterstitialManager(this);
        }
    }

    /**
     * All builder values go to the inherited init, with position passed before delay in that call.
     */
    public OnlyNativeInterstitialManager(Builder builder) {
        init(builder.activity, builder.adId, builder.openId,builder.position, builder.delay);
    }

    /**
     * Runs OnlyNativeInitTask on a new plain Thread and returns at once.
     */
    public void initTime() {
        new Thread(new OnlyNativeInitTask(this)).start();
    }

    /**
     * If mActivity.get() returns null, nothing is created and only an error is logged; otherwise
     * the ad listener is attached when the NativeAd is built and loading starts straight away.
     */
    public void initAd() {
        if (mActivity.get() != null) {
            this.nativeAd = new NativeAd(mActivity.get(), mAdId, new OnlyNativeAdListener(this));
            loadAd();
            return;
        }
        LogUtils.e(TAG, "activity\u5bf9\u8c61\u4e3a\u7a7a\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u521d\u59cb\u5316\u5931\u8d25");
    }

    /**
     * isAdReady is cleared before every request so showAd cannot treat an ad that is being
     * replaced as ready; it must be set true again elsewhere once a load succeeds.
     */
    public void loadAd() {
        this.isAdReady = false;
        if (this.nativeAd != null) {
            LogUtils.e(TAG, "'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5f00\u59cb\u52a0\u8f7d");
            this.nativeAd.loadAd();
            return;
        }
        LogUtils.e(TAG, "'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u52a0\u8f7d\u5931\u8d25\uff0cNativeAd \u4e3a\u7a7a");
    }

    /**
     * After this runs, loadAd only logs until initAd builds a new NativeAd.
     */
    public void destroyAd() {
        this.isAdReady = false;
        if (this.nativeAd != null) {
            this.nativeAd.destroyAd();
            this.nativeAd = null;
        }
    }

    /**
     * Returns true only when the popup path is entered; every refusal returns false and, if a
     * listener is set, calls onAdFailed with a message prefixed by a numeric code.
     */
    public boolean showAd() {
        // The key joins the current day string with mParam, so each param keeps its own counter
        // and a new day starts a fresh key at 0.
        String dayKey = WdUtils.getCurrentDay() + "_only_native_interstitial_" + this.mParam;
        int curCount = SharedPrefsUtils.get(this.mActivity.get(), "wd_share", dayKey, 0);
        int showLimit = this.mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + this.mOpenId + ", limit:" + showLimit);
        // The isFree check comes first, so it is reported even when the daily limit is already
        // reached.
        if (this.mAdBean.isFree()) {
            LogUtils.e(TAG, "\u8bf7\u68c0\u67e5'openId'\u662f\u5426\u6b63\u786e\u914d\u7f6e");
            if (this.mListener != null) {
                this.mListener.onAdFailed(this.mParam, "9999992,\u8bf7\u68c0\u67e5'openId'\u662f\u5426\u6b63\u786e\u914d\u7f6e");
            }
            return false;
        } else if (curCount < showLimit || showLimit == -1) {
            if (this.mActivity.get() == null) {
                LogUtils.e(TAG, "activity\u5bf9\u8c61\u4e3a\u7a7a\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
                if (this.mListener != null) {
                    this.mListener.onAdFailed(this.mParam, "9999992,activity\u5bf9\u8c61\u4e3a\u7a7a\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
                }
                return false;
            } else if (this.nativeAdData == null) {
                LogUtils.e(TAG, "INativeAdData \u5bf9\u8c61\u4e3a\u7a7a\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
                if (this.mListener != null) {
                    this.mListener.onAdFailed(this.mParam, "9999992,INativeAdData \u5bf9\u8c61\u4e3a\u7a7a\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
                }
                return false;
            } else if (!this.canShow) {
                LogUtils.e(TAG, "'openId'\u6570\u636e\u8fd8\u672a\u8bf7\u6c42\u5230\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
                if (this.mListener != null) {
                    this.mListener.onAdFailed(this.mParam, "9999992,'openId'\u6570\u636e\u8fd8\u672a\u8bf7\u6c42\u5230\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
                }
                return false;
            } else if (this.isAdReady) {
                float showRate = this.mAdBean.getShowRate();
                // When WdUtils.rate(showRate) is false, the loaded ad is kept (isAdReady is
                // unchanged) and code 9999994 is reported instead of 9999992.
                if (WdUtils.rate(showRate)) {
                    // showPopup counts the show once the popup is up.
                    LogUtils.e(TAG, "showAd\u65b9\u6cd5\u8c03\u7528\u6210\u529f");
                    showPopup();
                    return true;
                }
                LogUtils.e(TAG, "\u672c\u6b21\u4e0d\u5c55\u793a'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'---\u5c55\u793a\u6982\u7387:" + showRate);
                if (this.mListener != null) {
                    this.mListener.onAdFailed(this.mParam, "9999994,\u672c\u6b21\u4e0d\u5c55\u793a'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'");
                }
                return false;
            } else {
                LogUtils.e(TAG, "\u5e7f\u544a\u672a\u51c6\u5907\u597d\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25---\u5df2\u5c55\u793a\u6b21\u6570:" + curCount);
                if (this.mListener != null) {
                    this.mListener.onAdFailed(this.mParam, "9999992,\u5e7f\u544a\u672a\u51c6\u5907\u597d\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
                }
                // A fresh load is requested so that a later showAd can succeed.
                loadAd();
                return false;
            }
        } else {
            LogUtils.e(TAG, "\u5c55\u793a\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25---\u5df2\u5c55\u793a\u6b21\u6570:" + curCount);
            if (this.mListener != null) {
                this.mListener.onAdFailed(this.mParam, "9999993,\u5c55\u793a\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
            }
            return false;
        }
    }

    /**
     * Checks the ad again with isAdValid, because showAd only tested it for null; an invalid ad is
     * reported with code 9999992 and a new load is started.
     */
    private void showPopup() {
        LogUtils.e(TAG, "show---mINativeAdData\uff1a" + this.nativeAdData + ", isAdValid:" + this.nativeAdData.isAdValid());
        String dayKey = WdUtils.getCurrentDay() + "_only_native_interstitial_" + this.mParam;
        int curCount = SharedPrefsUtils.get(this.mActivity.get(), "wd_share", dayKey, 0);
        if (this.mActivity.get() == null) {
            LogUtils.e(TAG, "activity\u5bf9\u8c61\u4e3a\u7a7a\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u65e0\u6cd5\u5c55\u793a");
        } else if (this.nativeAdData == null || !this.nativeAdData.isAdValid()) {
            LogUtils.e(TAG, "\u5e7f\u544a\u672a\u51c6\u5907\u597d\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25---\u5df2\u5c55\u793a\u6b21\u6570:" + curCount);
            if (this.mListener != null) {
                this.mListener.onAdFailed(this.mParam, "9999992,\u5e7f\u544a\u672a\u51c6\u5907\u597d\uff0c'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'\u5c55\u793a\u5931\u8d25");
            }
            loadAd();
        } else {
            LogUtils.e(TAG, "show---\u5c55\u793a'\u539f\u751f\u63d2\u5c4f\u5e7f\u544a(1\u5bf9\u591a)'");
            // The count is stored under the same day key that showAd compares against the limit.
            SharedPrefsUtils.put(this.mActivity.get(), "wd_share", dayKey, curCount + 1);
            Context applicationContext = this.mActivity.get().getApplicationContext();
            // Layout and view ids are looked up by name at runtime through ResourceUtils, so the
            // layout named here is expected to provide rl_ad_container, iv_ad_img, iv_logo,
            // tv_ad_title, tv_ad_desc, iv_close and rl_ad_content.
            View contentView = LayoutInflater.from(this.mActivity.get()).inflate(ResourceUtils.getLayoutId(applicationContext, "pld_oppo_native_interstitial"), null, false);
            this.query = new AQuery(contentView);
            // Focusable true lets the popup take touches and back presses.
            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // The dismiss listener is attached before the popup is shown, so every dismissal,
            // including one from the close button, goes through OnlyNativePopupDismissListener.
            popupWindow.setOnDismissListener(new OnlyNativePopupDismissListener(this));
            this.query.id(ResourceUtils.getViewId(applicationContext, "rl_ad_container")).visibility(View.VISIBLE);
            // Only the first image file in the list is displayed.
            if (this.nativeAdData.getImgFiles() != null) {
                INativeAdFile iNativeAdFile = this.nativeAdData.getImgFiles().get(0);
                LogUtils.e(TAG, "show---url:" + iNativeAdFile.getUrl());
                this.query.id(ResourceUtils.getViewId(applicationContext, "iv_ad_img")).image(iNativeAdFile.getUrl().replace("https", "http"), false, true);
            }
            if (this.nativeAdData.getLogoFile() != null) {
                this.query.id(ResourceUtils.getViewId(applicationContext, "iv_logo")).image(this.nativeAdData.getLogoFile().getUrl().replace("https", "http"), false, true);
            }
            String title = this.nativeAdData.getTitle();
            String desc = this.nativeAdData.getDesc();
            this.query.id(ResourceUtils.getViewId(applicationContext, "tv_ad_title")).text(title != null ? title : "");
            // A null title hides the view rather than showing an empty line.
            this.query.id(ResourceUtils.getViewId(applicationContext, "tv_ad_title")).visibility(title != null ? View.VISIBLE : View.GONE);
            this.query.id(ResourceUtils.getViewId(applicationContext, "tv_ad_desc")).text(desc != null ? desc : "");
            // The description follows the same rule as the title: a null value hides its view.
            this.query.id(ResourceUtils.getViewId(applicationContext, "tv_ad_desc")).visibility(desc != null ? View.VISIBLE : View.GONE);
            // The close button gets the popup instance so it can dismiss this exact window.
            this.query.id(ResourceUtils.getViewId(applicationContext, "iv_close")).clicked(new CloseButtonListener(this, popupWindow));
            // rl_ad_content carries both the click-button text and the click handler, so any tap
            // on it counts as an ad click.
            this.query.id(ResourceUtils.getViewId(applicationContext, "rl_ad_content")).text(this.nativeAdData.getClickBnText() != null ? this.nativeAdData.getClickBnText() : "").clicked(new OnlyNativeContentClickListener(this));
            // The popup is anchored to the activity's decor view and centred with zero offset.
            popupWindow.showAtLocation(this.mActivity.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            LogUtils.e(TAG, "show---popupWindow.showAtLocation()");
            // The impression goes to the SDK only after the popup is on screen, using the
            // container view, and the app listener is told after that.
            this.nativeAdData.onAdShow(this.query.id(ResourceUtils.getViewId(applicationContext, "rl_ad_container")).getView());
            if (this.mListener != null) {
                this.mListener.onAdShow(this.mParam);
            }
        }
    }

    /**
     * Called from OnlyNativeContentClickListener; when there is no ad data the click is dropped
     * and nothing is reported.
     */
    final void handleClick(View view) {
        LogUtils.e(TAG, "click");
        if (this.nativeAdData != null) {
            this.nativeAdData.onAdClick(view);
            if (this.mListener != null) {
                this.mListener.onAdClick(this.mParam);
            }
        }
    }

    /**
     * Tells the listener first, then starts a new load so the next showAd can find a ready ad.
     */
    final void handleClose() {
        LogUtils.e(TAG, "close");
        if (this.mListener != null) {
            this.mListener.onAdClose(this.mParam);
        }
        loadAd();
    }
}
