/*
 * Shows a template-based native banner in a FrameLayout that it adds to the activity's decor view,
 * and can reload it on a timer. The constructor reads the position, the size in dp and the refresh
 * interval from manifest meta-data keyed by mParam. initAd then builds the NativeTempletAd from
 * that size, and loadAd (reached directly or through showAd) starts a load and, on its first call,
 * queues refreshTask on the handler. destroyAd tears down the ad and view and cancels the timer,
 * while closeBanner only clears the container and destroys the ad.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;

@Deprecated
public class NativeTempletBannerManager extends BannerWrapper {

    private static final String TAG = "NativeTempletBannerManager";
    private NativeTempletAd nativeAd;

    /**
     * Wrap-content overlay holding the banner, positioned from mPositionBean and attached to the
     * decor view once in the constructor.
     */
    FrameLayout container;

    INativeTempletAdView adView;


    public static class NativeTempletBannerBuilder {
        private Activity activity;
        private String param;
        private String adId;
        private int delay;
        private int position;

        public NativeTempletBannerBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public NativeTempletBannerBuilder setParam(String param) {
            this.param = param;
            return this;
        }

        public NativeTempletBannerBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public NativeTempletBannerBuilder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public NativeTempletBannerBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public NativeTempletBannerManager build2() {
            return new NativeTempletBannerManager(this);
        }

    }

    /**
     * Builder path; the delegated constructor runs the field initializers, so the defaults such as
     * width 300 exist before initSize may overwrite them.
     */
    public NativeTempletBannerManager(NativeTempletBannerBuilder builder) {
        this(builder.activity, builder.adId, builder.param, builder.position, builder.delay);
    }

    /**
     * Defaults in dp, kept when the size meta-data is missing or has no '*'.
     */
    private int width = 300;
    private int height = 60;

    /**
     * Set by the first loadAd that queues refreshTask and cleared by destroyAd, so repeated loadAd
     * calls do not queue it again.
     */
    private boolean refreshScheduled = false;

    /**
     * Seconds between refreshes; refreshEnabled is true only when it is above 0.
     */
    int refreshInterval;
    boolean refreshEnabled = false;

    /**
     * Created with the no-arg constructor, so it binds to the Looper of the thread building this
     * manager, which therefore needs one.
     */
    Handler handler = new Handler();

    Runnable refreshTask = new RepeatShowRunnable(this);


    protected NativeTempletBannerManager(Activity activity, @NonNull String adId, String param, int position, int delay) {
        // Runs before the helpers below, which read mParam and mActivity from the base class.
        init(activity, adId, param, position, delay);

        // Position comes first because the layout params below copy gravity and margins from
        // mPositionBean.
        loadPosition();
        initSize();
        initRefreshInterval();


        container = new FrameLayout(activity);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = mPositionBean.getGravity();
        lp.topMargin = mPositionBean.getTopMargin();
        lp.bottomMargin = mPositionBean.getBottomMargin();
        lp.leftMargin = mPositionBean.getLeftMargin();
        lp.rightMargin = mPositionBean.getRightMargin();
        container.setLayoutParams(lp);
        //把广告容器添加到页面上去
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container);
    }

    /**
     * Empties the container and destroys the ad and view; unlike destroyAd it leaves any queued
     * refreshTask and the container in place.
     */
    @Override
    public void closeBanner() {
        container.removeAllViews();


        if (nativeAd != null) {
            nativeAd.destroyAd();
            nativeAd = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Reads "native_banner_size_<param>" as "width*height" in dp, e.g. "320*50" splits to width
     * 320 and height 50.
     */
    private void initSize() {
        //配置的metaName
        String metaName = "native_banner_size_" + mParam;
        LogUtils.e(TAG, "initSize---metaName:" + metaName);
        Context applicationContext = mActivity.get().getApplicationContext();
        String metaSize = AppUtils.getApplicationMetaData(applicationContext, metaName);
        if (TextUtils.isEmpty(metaSize)) {
            LogUtils.e(TAG, "'AndroidManifest.xml'中的'" + metaName + "'属性不能为空");
        } else {
            if (metaSize.contains("*")) {
                // The split takes a regex, so '*' is escaped; each side goes to Integer.parseInt,
                // which throws NumberFormatException out of the constructor when it is not an
                // integer.
                String[] metaSizeSplit = metaSize.split("\\*");
                width = Integer.parseInt(metaSizeSplit[0]);
                height = Integer.parseInt(metaSizeSplit[1]);
            } else {
                LogUtils.e(TAG, "'AndroidManifest.xml'中的'" + metaName + "'属性配置错误: 宽高必须以'*'分隔");
            }
        }
        LogUtils.e(TAG, "'原生模板Banner广告'(param=" + mParam + ") 尺寸(dp) width:" + width + ", height:" + height);
    }

    /**
     * Reads "native_banner_refresh_interval_<param>" in seconds and falls back to 10 when it is
     * missing or empty; "0" or a negative value keeps refreshEnabled false.
     */
    private void initRefreshInterval() {
        //配置的metaName
        String metaName = "native_banner_refresh_interval_" + mParam;
        LogUtils.e(TAG, "initRefreshInterval---metaName:" + metaName);
        Context applicationContext = mActivity.get().getApplicationContext();
        String metaSize = AppUtils.getApplicationMetaData(applicationContext, metaName);
        if (TextUtils.isEmpty(metaSize)) {
            refreshInterval = 10;
        } else {
            refreshInterval = Integer.parseInt(metaSize);
        }
        if (refreshInterval > 0) {
            refreshEnabled = true;
        }
        LogUtils.e(TAG, "'原生模板Banner广告'轮播时间间隔(s): " + refreshInterval);
    }

    /**
     * Key is "native_banner_position_<param>"; the parsing is done by the inherited initPosition.
     */
    private void loadPosition() {
        //配置的metaName
        String positionMetaName = "native_banner_position_" + mParam;
        mPositionBean = initPosition(mActivity.get(), positionMetaName);
        LogUtils.e(TAG, "'原生模板Banner广告'(param=" + mParam + ") 位置:" + mPositionBean.toString());
    }

    /**
     * Cancels refreshTask and resets refreshScheduled, so a later loadAd can schedule the timer
     * again.
     */
    @Override
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroyAd();
            nativeAd = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        handler.removeCallbacks(refreshTask);
        refreshScheduled = false;
        LogUtils.e(TAG, "destroyAd---停止定时任务");
    }

    @Override
    public void initAd() {

        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'原生模板Banner广告'初始化失败");
            return;
        }
        NativeAdSize size = new NativeAdSize.Builder().setWidthInDp(width).setHeightInDp(height).build();

        nativeAd = new NativeTempletAd(mActivity.get(), mAdId, size, new BannerAdListener(this));

    }

    @Override
    public void loadAd() {
        if (!refreshScheduled){
            // 计划执行下一次刷新
            handler.removeCallbacks(refreshTask); // 移除已计划的任务
            if (refreshEnabled) {
                handler.postDelayed(refreshTask, refreshInterval * 1000); // 间隔一段时间重新更新view
                refreshScheduled = true;
            }
        }

        // Cleared before each load, so the flag reflects only the newest load.
        isAdReady = false;

        if (nativeAd != null) {
            LogUtils.e(TAG, "'原生模板Banner广告'开始加载");
            nativeAd.loadAd();
        } else {
            LogUtils.e(TAG, "'原生模板Banner广告'加载失败，NativeTempletAd 为空");
        }

    }

    @Override
    public boolean showAd() {

        // The count key combines the current day from WdUtils with mParam and is read from the
        // "wd_share" prefs, defaulting to 0.
        String showNumKey = WdUtils.getCurrentDay() + "_native_banner_" + mParam;
        int showCount = SharedPrefsUtils.get(mActivity.get(), "wd_share", showNumKey, 0);
        int showLimit = mAdBean.getShowLimit();


        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + showLimit);

        // A free ad bean is reported as an openId setup error and is never shown.
        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "请检查'openId'是否正确配置");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,请检查'openId'是否正确配置");
            }
            return false;
        }

        // A limit of -1 lifts the cap. Otherwise, with limit 3, counts 0 to 2 pass and 3 returns
        // false without notifying mListener.
        if (showCount < showLimit || showLimit == -1) {

            if (mActivity.get() == null) {
                LogUtils.e(TAG, "activity对象为空，'原生模板Banner广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,activity对象为空，'原生模板Banner广告'展示失败");
                }
                return false;
            }

            // canShow stays false until the inherited openId data has arrived; only then does
            // showAd hand off to loadAd.
            if (!canShow) {
                LogUtils.e(TAG, "'openId'数据还未请求到，'原生模板Banner广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,'openId'数据还未请求到，'原生模板Banner广告'展示失败");
                }
                return false;
            } else {
                LogUtils.e(TAG, "showAd方法调用成功");
                this.loadAd();
                return true;
            }
        }
        return false;
    }

}
