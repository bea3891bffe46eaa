/*
 * Checks how the banners read their application meta-data. Size, position and refresh interval are
 * each read from a key that ends in the banner's param. Building a banner already adds its layout
 * to the decor view, so the size and position tests only build and then read the
 * FrameLayout.LayoutParams of the decor view's last child. The refresh tests start and show the
 * banners, then advance the main looper clock and count the show and close events.
 */
package com.dalvilix.wd.oppo;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvilix.utils.DensityUtils;

import org.junit.Test;

import java.util.Arrays;

/** The banners' meta-data: size, position and refresh interval, and how closing treats refresh. */
public class BannerSettingsTest extends AdRobolectricBase {

    private FrameLayout.LayoutParams lastOnDecorParams() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (FrameLayout.LayoutParams) decor.getChildAt(decor.getChildCount() - 1).getLayoutParams();
    }

    private NativeBannerManager nativeBanner(int param) {
        return new NativeBannerManager.Builder().setActivity(activity).setAdId("nb").setParam(OPEN).setWidth(param).build();
    }

    /**
     * The width is compared in raw pixels, so callers pass it converted or as MATCH_PARENT. The
     * height is given in dp and converted here.
     */
    private void assertSize(int width, int height) {
        assertEquals(width, lastOnDecorParams().width);
        assertEquals(DensityUtils.dp2px(activity, height), lastOnDecorParams().height);
    }

    @Test
    public void sizeIsWidthTimesHeightFullWidthOrTheDefault() {
        // "320*50" is width times height in dp, and a width of -1 means full width. "320" without
        // a height falls back to 300 by 60 dp. The plain banner reads banner_size_ rather than
        // native_banner_size_.
        setMeta("native_banner_size_1", "320*50");
        setMeta("native_banner_size_2", "-1*60");
        setMeta("native_banner_size_3", "320");
        setMeta("banner_size_4", "320*50");
        nativeBanner(1);
        assertSize(DensityUtils.dp2px(activity, 320), 50);
        nativeBanner(2);
        assertSize(ViewGroup.LayoutParams.MATCH_PARENT, 60);
        nativeBanner(3);
        assertSize(DensityUtils.dp2px(activity, 300), 60);
        new OppoBannerAd.Builder().setActivity(activity).setAdId("b").setOpenId(OPEN).setParam(4).build();
        assertSize(DensityUtils.dp2px(activity, 320), 50);
    }

    @Test
    public void positionIsAGravityWordWithMarginsOrBottomCentred() {
        // initPosition parses this as gravity top, then margins top 10 dp, bottom 0, left 4 dp,
        // right 0. Param 2 has no key, so it gets bottom, centred, with zero margins.
        setMeta("native_banner_position_1", "top,10,0,4,0");
        nativeBanner(1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, lastOnDecorParams().gravity);
        assertEquals(DensityUtils.dp2px(activity, 10), lastOnDecorParams().topMargin);
        assertEquals(DensityUtils.dp2px(activity, 4), lastOnDecorParams().leftMargin);
        nativeBanner(2);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lastOnDecorParams().gravity);
        assertEquals(0, lastOnDecorParams().topMargin);
    }

    @Test
    public void refreshIntervalIsReadAsANumberAndZeroTurnsRefreshOff() throws Exception {
        // The values are stored as Integer, the form aapt gives numeric meta-data. The native
        // banner and the template banner both use param 1, so both read the interval of 0.
        setMeta("native_banner_refresh_interval_1", 0);
        setMeta("native_banner_refresh_interval_2", 5);
        start(nativeBanner(1)).showAd();
        start(new NativeTempletBannerManager.NativeTempletBannerBuilder().setActivity(activity).setAdId("t")
                .setParam(OPEN).setPosition(1).build2()).showAd();
        start(nativeBanner(2)).showAd();
        idle();
        later(60);
        // param 1: each banner shows once; param 2: once, then every 5 s
        assertEquals(2, events.stream().filter("show:1"::equals).count());
        // With param 2, the first show is at 0 s and a refresh follows every 5 s up to 60 s, which
        // gives 1 + 12 = 13 shows.
        assertEquals(13, events.stream().filter("show:2"::equals).count());
    }

    @Test
    public void closeButtonKeepsTheRefreshAndCloseBannerStopsIt() throws Exception {
        NativeBannerManager banner = start(nativeBanner(1));
        banner.showAd();
        idle();
        View root = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(
                ((ViewGroup) activity.getWindow().getDecorView()).getChildCount() - 1);
        // The close button reports close and hides the container with INVISIBLE, but the refresh
        // keeps running, so within 10 s a new ready and show make it visible again. closeBanner
        // stops the refresh: in the next 30 s only its own close is recorded.
        view(root, "iv_close").performClick();
        assertEquals(View.INVISIBLE, view(root, "rl_native_ad_container").getVisibility());
        later(10);
        assertEquals(View.VISIBLE, view(root, "rl_native_ad_container").getVisibility());
        banner.closeBanner();
        later(30);
        assertEquals(Arrays.asList("ready:1", "show:1", "close:1", "ready:1", "show:1", "close:1"), events);
    }
}
