/*
 * Shows a fixed-size banner inside a FrameLayout that the constructor lays over the Activity's
 * decor view, sized from manifest meta-data and placed by the position bean. Each successful
 * showAd counts the show per day in the "wd_share" preferences. It then tears down the current
 * BannerAd with closeBanner and builds and loads a fresh one through loadAd, whose view goes into
 * the same container. SDK events come back through OppoBannerAdListener, which forwards them to
 * mListener.
 */
package com.dalvilix.wd.oppo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.DensityUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;

public class OppoBannerAd extends BannerWrapper {

    private static final String TAG = "BannerManager";

    // 广告尺寸 dp（单位）默认值，initSize 可用 meta-data 中的值覆盖
    private int width = 300;
    /**
     * Sizes are in dp and are converted to pixels only once, when the constructor builds the
     * container's layout params, so later changes to these fields do not resize it.
     */
    private int height = 60;

    private FrameLayout container;
    private BannerAd bannerAd;
    int showCount = 0;

    public static class Builder {
        private Activity activity;
        private String adId;
        private String openId;
        private int param;
        private int extra;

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

        public Builder setExtra(int extra) {
            this.extra = extra;
            return this;
        }

        public Builder setParam(int param) {
            this.param = param;
            return this;

        }


        public OppoBannerAd build() {
            return new OppoBannerAd(this);
        }

    }

    public OppoBannerAd(Builder builder) {
        this(builder.activity, builder.adId, builder.openId, builder.param, builder.extra);
    }


    @Override
    public void initAd() {

    }

    /**
     * Order matters: init must run first because loadPosition and initSize read mParam and
     * mActivity, and both must finish before the layout params read mPositionBean, width and
     * height.
     */
    protected OppoBannerAd(Activity activity, @NonNull String adId, String openId, int param, int extra) {
        init(activity, adId, openId, param, extra);

        loadPosition();
        initSize();

        // 创建容器实例
        container = new FrameLayout(activity);

        // 设置布局参数以固定宽高
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                DensityUtils.dp2px(activity, width),
                DensityUtils.dp2px(activity, height));
        containerParams.gravity = mPositionBean.getGravity();
        containerParams.topMargin = mPositionBean.getTopMargin();
        containerParams.bottomMargin = mPositionBean.getBottomMargin();
        containerParams.leftMargin = mPositionBean.getLeftMargin();
        containerParams.rightMargin = mPositionBean.getRightMargin();
        container.setLayoutParams(containerParams);

        // 将容器添加到 Activity 布局中
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        // No method here removes the container from the decor view; closeBanner and destroyAd only
        // empty it.
        rootView.addView(container);

    }

    /**
     * Reads the meta-data named banner_size_<mParam> in the form width*height. For example,
     * "320*50" under banner_size_1 with mParam 1 gives width 320 and height 50. An empty value, or
     * one without '*', keeps the 300*60 defaults and is only logged.
     */
    private void initSize() {
        String metaName = "banner_size_" + mParam;
        LogUtils.e(TAG, "initSize---metaName:" + metaName);
        String sizeValue = AppUtils.getApplicationMetaData(mActivity.get().getApplicationContext(), metaName);
        if (TextUtils.isEmpty(sizeValue)) {
            LogUtils.e(TAG, "'AndroidManifest.xml'中的'" + metaName + "'属性不能为空");
        } else if (!sizeValue.contains("*")) {
            LogUtils.e(TAG, "'AndroidManifest.xml'中的'" + metaName + "'属性配置错误: 宽高必须以'*'分隔");
        } else {
            // The '*' is escaped because split takes a regex; parts that are not integers make
            // parseInt throw NumberFormatException out of the constructor.
            String[] sizeValues = sizeValue.split("\\*");
            width = Integer.parseInt(sizeValues[0]);
            height = Integer.parseInt(sizeValues[1]);
        }
        LogUtils.e(TAG, "'Banner广告'(param=" + mParam + ") 尺寸(dp) width:" + width + ", height:" + height);
    }

    /**
     * 初始化 Banner 广告位置
     */
    private void loadPosition() {
        String metaName = "banner_position_" + mParam;
        mPositionBean = initPosition(mActivity.get(), metaName);
        LogUtils.e(TAG, "'Banner广告'(param=" + mParam + ") 位置:" + mPositionBean.toString());
    }


    @Override
    public void loadAd() {

        if (mActivity.get() == null) {
            LogUtils.e(TAG, "activity对象为空，'Banner广告'初始化失败");
            return;
        }

        bannerAd = new BannerAd(mActivity.get(), mAdId);
        bannerAd.setAdListener(new OppoBannerAdListener(this));


        // The ad view is placed in the container before loading starts; a null view is skipped and
        // loading still proceeds.
        View bannerView = bannerAd.getAdView();
        if (null != bannerView) {
            container.addView(bannerView);
        }
        bannerAd.loadAd();

    }

    @Override
    public boolean showAd() {
        // Daily counter: the key joins getCurrentDay's value with the placement, so each day value
        // and mParam gets its own count, defaulting to 0.
        String showNumKey = WdUtils.getCurrentDay() + "_banner_" + mParam;
        int showCount = SharedPrefsUtils.get(mActivity.get(), "wd_share", showNumKey, 0);
        int showLimit = mAdBean.getShowLimit();
        LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + showLimit);

        if (mAdBean.isFree()) {
            LogUtils.e(TAG, "请检查'openId'是否正确配置");
            if (mListener != null) {
                mListener.onAdFailed(mParam, "9999992,请检查'openId'是否正确配置");
            }
            return false;
        }

        // A limit of -1 means unlimited. For example, with limit 3 and count 3 the call falls to
        // the final else and returns false without notifying mListener.
        if (showCount < showLimit || showLimit == -1) {
            if (mActivity.get() == null) {
                LogUtils.e(TAG, "activity对象为空，'Banner广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,activity对象为空，'Banner广告'展示失败");
                }
                return false;
            }

            if (canShow){

                // The count is saved before the ad is rebuilt, so a load that later fails still
                // uses up one of the day's shows.
                SharedPrefsUtils.put(mActivity.get(), "wd_share", showNumKey, ++showCount);
                LogUtils.e(TAG, "showAd方法调用成功");

                // Showing means replacing: the old BannerAd is destroyed and the container emptied
                // before loadAd creates the new one.
                closeBanner() ;

                loadAd();


                return true;
            }else {
                LogUtils.e(TAG, "'openId'数据还未请求到，'Banner广告'展示失败");
                if (mListener != null) {
                    mListener.onAdFailed(mParam, "9999992,'openId'数据还未请求到，'Banner广告'展示失败");
                }
                return false;
            }

        } else {
            return false;
        }



    }



    @Override
    public void closeBanner() {
        // 强制关闭时，清空视图并销毁资源（不重新加载）
        container.removeAllViews();
        if (bannerAd != null) {
            bannerAd.destroyAd();
            bannerAd = null;
        }
    }

    @Override
    public void destroyAd() {
        // 销毁时，释放资源并断开与容器的关联
        container.removeAllViews(); // 清除容器内所有子视图
        if (bannerAd != null) {
            bannerAd.destroyAd();
            bannerAd = null; // 断开引用
        }
    }


}
