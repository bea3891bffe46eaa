package com.dalvilix.wd.wrapper;

import android.app.Activity;
import android.content.Context;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.bean.AdBean;
import com.dalvilix.wd.listener.WInterstitialListener;
import com.dalvilix.wd.util.WdUtils;

import java.lang.ref.WeakReference;

/**
 * What every ad manager holds: its placement, its listener, the openId's config and the ready
 * flags that the SDK listeners keep current.
 */
public abstract class AdWrapper<L extends WInterstitialListener> {

    private static final String TAG = "AdWrapper";

    public WeakReference<Activity> mActivity;
    public String mAdId;
    public String mOpenId;
    public int mParam;
    public L mListener;
    /**
     * Filled in place by the config request, so anything holding this same object, such as the
     * OnlyOne entries, sees the config once it arrives.
     */
    public final AdBean mAdBean = new AdBean();
    /** True once the openId's config was requested, whether the request succeeded or not. */
    public volatile boolean canShow = false;
    public volatile boolean isAdReady = false;

    /**
     * Called by every manager's constructor. The builders name the last two values differently
     * (param, mode, type, position; count, delay, height); no manager of this channel reads extra.
     */
    protected void init(Activity activity, String adId, String openId, int param, int extra) {
        mActivity = new WeakReference<>(activity);
        mAdId = adId;
        mOpenId = openId;
        mParam = param;
        WdUtils.setAppContext(activity);
        // Runs last: the request thread reads mOpenId and mActivity, which must be set first.
        initTime();
    }

    /**
     * Requests the openId's config off the calling thread, then lets showAd pass.
     */
    public void initTime() {
        // Read on the calling thread, while the activity just passed in is still referenced.
        final Context context = mActivity.get();
        new Thread(() -> {
            try {
                WdUtils.newAdBean(mAdBean, mOpenId, AppUtils.getVersionCode(context));
            } catch (Exception e) {
                LogUtils.e(TAG, "initTime---Exception:", e);
            }
            // Outside the try, so a failed request does not leave showAd refused.
            canShow = true;
        }).start();
    }

    public void setListener(L listener) {
        mListener = listener;
    }

    public abstract void initAd();

    public abstract void loadAd();

    public abstract boolean showAd();

    public abstract void destroyAd();
}
