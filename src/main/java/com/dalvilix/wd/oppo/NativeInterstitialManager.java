/*
 * Manages a native interstitial ad. initAd builds the SDK NativeAd with a NativeAdLoadListener and
 * starts a load. showAd then decides whether to display the loaded nativeAdData in a full-screen
 * PopupWindow. The flow relies on state inherited from InterstitialWrapper (mActivity, mAdBean,
 * mListener, mParam, canShow, isAdReady) plus nativeAdData, which the code here reads but never
 * assigns. Each display bumps a per-day counter in the 'wd_share' preferences that showAd checks
 * against the configured limit. handleCloseClick, the not-ready path and the invalid-ad path all
 * call loadAd again, so a fresh ad is requested.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

/**
 * OPPO原生插屏广告管理类
 */
public class NativeInterstitialManager extends InterstitialWrapper {

    private static final String TAG = "NativeInterstitialManager";

    /**
     * Package-private, so other classes in this package can reach it; showAd fails with 9999992
     * while it is null.
     */
    INativeAdData nativeAdData;
    private NativeAd nativeAd;

    /**
     * Rebuilt around the freshly inflated layout on every showNativeAd call.
     */
    private AQuery query;

    private NativeInterstitialManager(Builder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.type, builder.count);
    }

    protected NativeInterstitialManager(Activity activity, @NonNull String adId, String openId, int type, int count) {
        init(activity, adId, openId, type, count);
    }

    @Override
    public void destroyAd() {
        // After this nativeAd is null, so loadAd only logs until initAd creates a new one.
        isAdReady = false;
        if (nativeAd != null) {
            nativeAd.destroyAd();
            nativeAd = null;
        }
    }

    @Override
    public void initAd() {
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生插屏广告'初始化失败");
            return;
        }
        // The load starts right after construction, and the load listener receives this manager.
        nativeAd = new NativeAd(mActivity.get(), mAdId, new NativeAdLoadListener(this));
        loadAd();
    }

    @Override
    public void loadAd() {
        // isAdReady is cleared before each load, so showAd reports "not ready" until it is set
        // again.
        isAdReady = false;
        if (nativeAd != null) {
            LogUtils.e(TAG, "'原生插屏广告'开始加载");
            nativeAd.loadAd();
        } else {
            LogUtils.e(TAG, "'原生插屏广告'加载失败，NativeAd 为空");
        }
    }

    @Override
    public boolean showAd() {
        String dayKey = WdUtils.getCurrentDay() + "_native_interstitial_" + mParam;
        int curCount = SharedPrefsUtils.get(mActivity.get(), "wd_share", dayKey, 0);
        int showLimit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + showLimit);
        // Checks run in a fixed order and the first failing one wins: free config, daily limit,
        // activity, ad data, canShow, readiness, then show rate; each failure calls onAdFailed and
        // returns false.
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "请检查'openId'是否正确配置");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,请检查'openId'是否正确配置");
            }
            return false;
        }
        // A showLimit of -1 disables the cap; otherwise, with limit 3 and curCount 3, the show is
        // refused with 9999993.
        if (curCount >= showLimit && showLimit != -1) {
            LogUtils.e(TAG, "展示次数已达上限，'原生插屏广告'展示失败---已展示次数:" + curCount);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999993,展示次数已达上限，'原生插屏广告'展示失败");
            }
            return false;
        }
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'原生插屏广告'展示失败");
            }
            return false;
        }
        if (nativeAdData == null) {
            LogUtils.e(TAG, "INativeAdData 对象为空，'原生插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,INativeAdData 对象为空，'原生插屏广告'展示失败");
            }
            return false;
        }
        if (!canShow) {
            LogUtils.e(TAG, "'openId'数据还未请求到，'原生插屏广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,'openId'数据还未请求到，'原生插屏广告'展示失败");
            }
            return false;
        }
        if (isAdReady) {
            float showRate = mAdBean.getShowRate();
            // A negative draw is a deliberate skip reported as 9999994; isAdReady is left as is
            // and no reload is started.
            if (WdUtils.rate(showRate)) {
                // showNativeAd counts the show once the popup is up.
                LogUtils.e(TAG, "showAd方法调用成功");
                showNativeAd();
                return true;
            } else {
                LogUtils.e(TAG, "本次不展示'原生插屏广告'---展示概率:" + showRate);
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999994,本次不展示'原生插屏广告'");
                }
                return false;
            }
        } else {
            LogUtils.e(TAG, "广告未准备好，'原生插屏广告'展示失败---已展示次数:" + curCount);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告未准备好，'原生插屏广告'展示失败");
            }
            // Requests a new ad so that a later showAd may find one ready.
            loadAd();
            return false;
        }
    }

    private void showNativeAd() {
        LogUtils.e(TAG, "show---mINativeAdData：" + nativeAdData + ", isAdValid:" + nativeAdData.isAdValid());

        String dayKey = WdUtils.getCurrentDay() + "_native_interstitial_" + mParam;
        int curCount = SharedPrefsUtils.get(mActivity.get(), "wd_share", dayKey, 0);
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生插屏广告'无法展示");
            return;
        }
        // Ad data that is held but no longer valid is not shown; the else branch reports 9999992
        // and reloads.
        if (nativeAdData != null && nativeAdData.isAdValid()) {
            LogUtils.e(TAG, "show---展示'原生插屏广告'");
            // The daily counter is incremented before the popup is built and displayed.
            SharedPrefsUtils.put(mActivity.get(), "wd_share", dayKey, ++curCount);
            Context context = mActivity.get().getApplicationContext();

            LayoutInflater inflater = LayoutInflater.from(mActivity.get());
            int layoutId = ResourceUtils.getLayoutId(context, "pld_oppo_native_interstitial");
            // Layout and view IDs are resolved by resource name through ResourceUtils, using the
            // names rl_ad_container, iv_ad_img, iv_logo, tv_ad_title, tv_ad_desc, iv_close and
            // rl_ad_content.
            View contentView = inflater.inflate(layoutId, null, false);
            query = new AQuery(contentView);

            // A full-screen, focusable popup (last argument true); when it is dismissed,
            // PopupDismissListener runs.
            PopupWindow popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            query.id(ResourceUtils.getViewId(context, "rl_ad_container")).visibility(View.VISIBLE);
            // Only the first image file is displayed; with no images, iv_ad_img keeps its layout
            // default.
            if (nativeAdData.getImgFiles() != null && !nativeAdData.getImgFiles().isEmpty()) {
                INativeAdFile file = nativeAdData.getImgFiles().get(0);
                LogUtils.e(TAG, "show---url:" + file.getUrl());
                query.id(ResourceUtils.getViewId(context, "iv_ad_img")).image(file.getUrl().replace("https", "http"), false, true);
            }
            if (nativeAdData.getLogoFile() != null) {
                query.id(ResourceUtils.getViewId(context, "iv_logo")).image(nativeAdData.getLogoFile().getUrl().replace("https", "http"), false, true);
            }
            String adTitle = nativeAdData.getTitle();
            String adDesc = nativeAdData.getDesc();
            query.id(ResourceUtils.getViewId(context, "tv_ad_title")).text(adTitle != null ? adTitle : "");
            // A null title hides the view, but an empty string still shows it; the description
            // follows the same rule.
            query.id(ResourceUtils.getViewId(context, "tv_ad_title")).visibility(adTitle != null ? View.VISIBLE : View.GONE);
            query.id(ResourceUtils.getViewId(context, "tv_ad_desc")).text(adDesc != null ? adDesc : "");
            query.id(ResourceUtils.getViewId(context, "tv_ad_desc")).visibility(adDesc != null ? View.VISIBLE : View.GONE);
            query.id(ResourceUtils.getViewId(context, "iv_close")).clicked(new CloseClickListener(this, popupWindow));
            // rl_ad_content gets the click-button text and the content click handler, so taps
            // there go to handleContentClick.
            query.id(ResourceUtils.getViewId(context, "rl_ad_content")).text(nativeAdData.getClickBnText() != null ? nativeAdData.getClickBnText() : "").clicked(new ContentClickListener(this));
            //可以选择显示在界面的哪个位置
            popupWindow.showAtLocation(mActivity.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            //上报广告曝光SDK
            LogUtils.e(TAG, "show---popupWindow.showAtLocation()");
            nativeAdData.onAdShow(query.id(ResourceUtils.getViewId(context, "rl_ad_container")).getView());
            if (mListener != null) {
                mListener.onAdShow(mParam);
            }

        } else {
            LogUtils.e(TAG, "广告未准备好，'原生插屏广告'展示失败---已展示次数:" + curCount);
            //通知使用方，展示失败
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告未准备好，'原生插屏广告'展示失败");
            }
            loadAd();
        }
    }


    /**
     * @Description 点击事件
     */
    final void handleContentClick(View view) {
        // When no ad data is held, the click is ignored entirely and the listener is not called.
        LogUtils.e(TAG, "click");
        if (nativeAdData != null) {
            nativeAdData.onAdClick(view);
            if (mListener != null) {
                mListener.onAdClick(mParam);
            }
        }
    }

    final void handleCloseClick() {
        LogUtils.e(TAG, "close");
        // Notifies the close, then starts loading the next ad.
        if (mListener != null) {
            mListener.onAdClose(mParam);
        }
        loadAd();
    }


    /**
     * Collects constructor arguments; any field left unset keeps its Java default (null or 0) and
     * is passed to init as is.
     */
    public static class Builder {
        private Activity activity;
        private String adId;
        private String openId;
        private int type;
        private int count;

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

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Each call creates a new manager, whose construction runs init with the collected values.
         */
        public NativeInterstitialManager build() {
            return new NativeInterstitialManager(this);
        }
    }

}
