/*
 * Shows a native banner as an inflated layout laid over the activity's decor view, sized and
 * placed from manifest meta-data and a position config keyed by param. The constructor reads
 * position, size and refresh interval, then inflates, sizes and attaches the view. initAd must run
 * before loadAd can reach the SDK. showAd applies the free flag, the daily show limit kept in
 * shared preferences, and activity and canShow checks, then calls loadAd, which schedules
 * refreshTask and starts an SDK load. showNativeAd renders adData and counts the show. closeBanner
 * hides the view and destroyAd releases the SDK ad, and both can stop the pending refresh.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.DensityUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;

/**
 * Description: OPPO的原生Banner广告
 */
public class NativeBannerManager extends BannerWrapper {

    private static final String TAG = "NativeBannerManager";

    /**
     * Seconds between refreshes; read from meta-data, defaulting to 10, and a value of 0 or below
     * leaves refreshing off.
     */
    int refreshInterval;
    /**
     * 原生广告
     */
    private NativeAd nativeAd;
    /**
     * 广告View
     */
    private View adView;

    private AQuery query;
    /**
     * 宽度 dp值
     */
    private int width = 300;
    /**
     * 高度 dp值
     */
    private int height = 60;

    /**
     * Ad rendered by showNativeAd and clicked through AdClickListener; package-visible, and this
     * class only reads it.
     */
    INativeAdData adData;

    /**
     * When true, the next closeBanner keeps the timer running and resets this flag, so it spares
     * exactly one stop.
     */
    boolean skipTimerStop = false;

    /**
     * Guards loadAd so repeated loads do not queue extra refresh posts; cleared by closeBanner and
     * destroyAd.
     */
    private boolean timerActive = false;
    /**
     * Set only when refreshInterval is positive; nothing in this class sets it back to false.
     */
    boolean refreshEnabled = false;
    /**
     * new Handler() binds to the constructing thread's Looper, so construction must happen on a
     * thread that has one.
     */
    Handler handler = new Handler();
    Runnable refreshTask = new NativeBannerRefresher(this);

    /**
     * Order matters: readPositionConfig sets mPositionBean and initSize sets width and height
     * before the layout params below read them.
     */
    protected NativeBannerManager(Activity activity, @NonNull String adId, String param, int width, int height) {
        init(activity, adId, param, width, height);
        readPositionConfig();
        initSize();
        initRefreshInterval();
        // Inflated with a null root, so the XML root's layout params are dropped and the params
        // built here are the only ones applied.
        adView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity.getApplicationContext(),
                "pld_oppo_native_banner"), null, false);
        query = new AQuery(adView);
        Context context = mActivity.get().getApplicationContext();
        FrameLayout.LayoutParams layoutParams;
        //全屏宽
        if (this.width == -1) {
            LogUtils.e(TAG, "'原生Banner广告'宽度全屏，高度自定义");
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, this.height));
        } else {
            LogUtils.e(TAG, "'原生Banner广告'宽度自定义，高度自定义");
            layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(context, this.width),
                    DensityUtils.dp2px(context, this.height));
        }
        // Margins are passed to LayoutParams as given, which treats them as pixels, with no dp
        // conversion.
        layoutParams.gravity = mPositionBean.getGravity();
        layoutParams.topMargin = mPositionBean.getTopMargin();
        layoutParams.bottomMargin = mPositionBean.getBottomMargin();
        layoutParams.leftMargin = mPositionBean.getLeftMargin();
        layoutParams.rightMargin = mPositionBean.getRightMargin();
        adView.setLayoutParams(layoutParams);
        ((ViewGroup) (activity.getWindow().getDecorView())).addView(adView);

    }

    /**
     * 初始化刷新时间间隔
     */
    private void initRefreshInterval() {
        // For param "1" the key is "native_banner_refresh_interval_1"; a non-numeric value makes
        // parseInt throw NumberFormatException.
        String metaName = "native_banner_refresh_interval_" + mParam;
        LogUtils.e(TAG, "initRefreshInterval---metaName:" + metaName);
        String value = AppUtils.getApplicationMetaData(mActivity.get().getApplicationContext(), metaName);
        if (TextUtils.isEmpty(value)) {
            refreshInterval = 10;
        } else {
            refreshInterval = Integer.parseInt(value);
        }
        if (refreshInterval > 0) {
            refreshEnabled = true;
        }
        LogUtils.e(TAG, "'原生Banner广告'轮播时间间隔(s): " + refreshInterval);
    }

    /**
     * 初始化尺寸
     */
    private void initSize() {
        // Value "320*50" is split on a literal asterisk into width 320 and height 50 dp; a missing
        // value or one without '*' keeps the current size.
        String metaName = "native_banner_size_" + mParam;
        LogUtils.e(TAG, "initSize---metaName:" + metaName);
        String value = AppUtils.getApplicationMetaData(mActivity.get().getApplicationContext(), metaName);
        if (TextUtils.isEmpty(value)) {
            LogUtils.e(TAG, "'AndroidManifest.xml'中的'" + metaName + "'属性不能为空");
        } else {
            if (value.contains("*")) {
                String[] values = value.split("\\*");
                // A value such as "320*" yields one element, so reading values[1] throws;
                // non-numeric parts throw NumberFormatException.
                width = Integer.parseInt(values[0]);
                height = Integer.parseInt(values[1]);
            } else {
                LogUtils.e(TAG, "'AndroidManifest.xml'中的'" + metaName + "'属性配置错误: 宽高必须以'*'分隔");
            }
        }
        LogUtils.e(TAG, "'原生Banner广告'(param=" + mParam + ") 尺寸(dp) width:" + width + ", height:" + height);
    }

    @Override
    public void initAd() {
        // If the activity is gone, nativeAd stays null and every later loadAd only logs.
        if (mActivity.get() != null) {
            nativeAd = new NativeAd(mActivity.get(), mAdId, new NativeBannerAdListener(this));
        } else {
            LogUtils.e(TAG, "activity对象为空，'原生Banner广告'初始化失败");
        }
    }

    @Override
    public void loadAd() {
        // The refresh post is scheduled only once per active timer; removeCallbacks clears any
        // pending post before a new one is added.
        if (!timerActive) {
            handler.removeCallbacks(refreshTask);
            if (refreshEnabled) {
                // Seconds become milliseconds; the default of 10 posts refreshTask after 10000 ms.
                handler.postDelayed(refreshTask, refreshInterval * 1000);
                timerActive = true;
            }
            LogUtils.e(TAG, "loadAd---启动定时任务");
        }

        // Ready is cleared before each load so a previous ad is not taken as the result of this
        // one.
        isAdReady = false;
        if (nativeAd != null) {
            LogUtils.e(TAG, "'原生Banner广告'开始加载");
            nativeAd.loadAd();
        } else {
            LogUtils.e(TAG, "'原生Banner广告'加载失败，NativeAd 为空");
        }
    }

    @Override
    public boolean showAd() {
        // Per-day counter key built from the current day, "native_banner" and param, stored in the
        // "wd_share" preferences with 0 as default.
        String key = WdUtils.getCurrentDay() + "_" + "native_banner" + "_" + mParam;
        int count = SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        int limit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + limit);
        //当不展示时，上报错误
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "请检查'openId'是否正确配置");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,请检查'openId'是否正确配置");
            }
            return false;
        }
        // Limit -1 means unlimited; with limit 3 and count 3 the call returns false without any
        // listener callback.
        if (count >= limit && limit != -1) {
            return false;
        }
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生Banner广告'展示失败");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,activity对象为空，'原生Banner广告'展示失败");
            }
            return false;
        } else {
            if (!canShow) {
                LogUtils.e(TAG, "'openId'数据还未请求到，'原生Banner广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,'openId'数据还未请求到，'原生Banner广告'展示失败");
                }
                return false;
            }
        }
        LogUtils.e(TAG, "showAd方法调用成功");
        // showAd does not render anything itself; it only starts a load, and rendering is done by
        // showNativeAd.
        loadAd();
        return true;
    }

    /**
     * 展示原生广告
     */
    final void showNativeAd() {
        LogUtils.e(TAG, "show---mINativeAdData：" + adData + ", isAdValid:" + adData.isAdValid());
        String key = WdUtils.getCurrentDay() + "_" + "native_banner" + "_" + mParam;
        int count = SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生Banner广告'无法展示");
            return;
        }

        if (adData != null && adData.isAdValid()) {
            LogUtils.e(TAG, "show---展示'原生Banner广告'");
            // The counter is raised only when a valid ad is rendered, so the limit in showAd
            // counts real shows.
            SharedPrefsUtils.put(mActivity.get(), "wd_share", key, count + 1);
            Context context = mActivity.get().getApplicationContext();

            // Made visible again here because closeBanner only sets the container to INVISIBLE.
            query.id(ResourceUtils.getViewId(context, "rl_native_ad_container")).visibility(View.VISIBLE);


            if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0) {
                INativeAdFile iNativeAdFile = adData.getIconFiles().get(0);
                LogUtils.e(TAG, "show---url:" + iNativeAdFile.getUrl());
                //替换https为http
                query.id(ResourceUtils.getViewId(context, "iv_icon"))
                        .image(iNativeAdFile.getUrl().replace("https", "http"), false, false);
            }
            if (adData.getLogoFile() != null) {
                // The logo is loaded with file caching on, unlike the icon.
                query.id(ResourceUtils.getViewId(context, "iv_logo")).image(adData.getLogoFile().getUrl(), false, true);
            }
            // Null title, description and button text are shown as empty strings rather than left
            // unchanged.
            query.id(ResourceUtils.getViewId(context, "tv_title"))
                    .text(adData.getTitle() != null ? adData.getTitle() : "");
            query.id(ResourceUtils.getViewId(context, "tv_desc"))
                    .text(adData.getDesc() != null ? adData.getDesc() : "");
            query.id(ResourceUtils.getViewId(context, "tv_action"))
                    .text(adData.getClickBnText() != null ? adData.getClickBnText() : "")
                    .clicked(new AdClickListener());
            query.id(ResourceUtils.getViewId(context, "rl_native_ad_container"))
                    .clicked(new AdClickListener());
            query.id(ResourceUtils.getViewId(context, "iv_close"))
                    .clicked(new NativeBannerCloseListener(this));
            // The SDK is told of the show with the container view before the listener's onAdShow.
            adData.onAdShow(query.id(ResourceUtils.getViewId(context,
                    "rl_native_ad_container")).getView());

            if (mListener != null) {
                mListener.onAdShow(mParam);
            }
        } else {
            LogUtils.e(TAG, "广告未准备好，'原生Banner广告'展示失败---已展示次数:" + count);
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,广告未准备好，'原生Banner广告'展示失败");
            }
        }
    }

    /**
     * 读取原生Banner广告 位置 配置文件
     */
    private void readPositionConfig() {
        // Key is "native_banner_position_" plus param; the result feeds the gravity and margins in
        // the constructor.
        mPositionBean = initPosition(mActivity.get(), "native_banner_position_" + mParam);
        LogUtils.e(TAG, "'原生Banner广告'(param=" + mParam + ") 位置:" + mPositionBean.toString());

    }

    @Override
    public void closeBanner() {
        // INVISIBLE keeps the view attached and its space taken; showNativeAd restores VISIBLE.
        query.id(ResourceUtils.getViewId(mActivity.get().getApplicationContext(), "rl_native_ad_container")).visibility(View.INVISIBLE);
        if (!skipTimerStop) {
            handler.removeCallbacks(refreshTask);
            timerActive = false;
            LogUtils.e(TAG, "closeBanner---停止定时任务");
        } else {
            skipTimerStop = false;
        }
        if (mListener != null) {
            mListener.onAdClose(mParam);
        }
    }

    @Override
    public void destroyAd() {
        // Only the SDK ad and timer are released; the inflated view stays attached to the decor
        // view, and loadAd finds nativeAd null until initAd runs again.
        isAdReady = false;
        if (nativeAd != null) {
            nativeAd.destroyAd();
            nativeAd = null;
        }
        handler.removeCallbacks(refreshTask);
        timerActive = false;
        LogUtils.e(TAG, "destroyAd---停止定时任务");
    }

    /**
     * 广告点击监听
     */
    private class AdClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            adData.onAdClick(v);
        }
    }

    /**
     * Unset width and height stay 0 and are passed on as is; build goes through the public
     * constructor to the protected one.
     */
    public static class Builder {
        private Activity activity;
        private String param;
        private String adId;
        private int height;
        private int width;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }


        public Builder setParam(String param) {
            this.param = param;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public NativeBannerManager build() {
            return new NativeBannerManager(this);
        }
    }

    public NativeBannerManager(Builder builder) {
        this(builder.activity, builder.adId, builder.param, builder.width, builder.height);
    }
}
