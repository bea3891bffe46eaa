package com.dalvilix.wd.wrapper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.DensityUtils;
import com.dalvilix.wd.bean.PositionBean;
import com.dalvilix.wd.listener.WInterstitialListener;

/**
 * Base of the banners, which sit in the window where their position meta-data puts them.
 */
public abstract class BannerWrapper extends AdWrapper<WInterstitialListener> {

    public PositionBean mPositionBean;

    /**
     * Hides the banner; the caller may show it again with showAd.
     */
    public abstract void closeBanner();

    /**
     * Reads the position meta-data "gravity[,top,bottom,left,right]": gravity is top, center or
     * bottom (horizontally centred), the margins are in dp. Absent: bottom, centred, no margins.
     */
    protected PositionBean initPosition(Activity activity, String metaName) {
        String value = AppUtils.getApplicationMetaData(activity.getApplicationContext(), metaName);
        // Empty or absent meta-data reads as "bottom".
        String[] parts = TextUtils.isEmpty(value) ? new String[]{"bottom"} : value.split(",");
        int gravity;
        // Any other word also falls to bottom centred.
        switch (parts[0].trim()) {
            case "top":
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case "center":
                gravity = Gravity.CENTER;
                break;
            default:
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        int[] margins = new int[4];
        // Missing margins stay 0 and more than four are ignored; "top,10,0,4,0" gives 10 dp on top
        // and 4 dp on the left.
        for (int i = 1; i < parts.length && i <= margins.length; i++) {
            // A margin that is not a whole number throws NumberFormatException.
            margins[i - 1] = DensityUtils.dp2px(activity, Integer.parseInt(parts[i].trim()));
        }
        return new PositionBean(gravity, margins[0], margins[1], margins[2], margins[3]);
    }
}
