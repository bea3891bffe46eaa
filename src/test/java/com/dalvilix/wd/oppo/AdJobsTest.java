/*
 * Each test builds one kind of ad manager with its builder, hands it to start, which sets the
 * shared listener, calls initAd and waits for the config, then calls showAd and checks the
 * recorded events in order. Some tests also check the views placed on the decor view, the popup,
 * or the day's show count. The number given to the builder is the param that every event of that
 * manager carries, and it goes under whichever setter name the builder uses (param, mode, type,
 * width or position). Each test uses its own number, so each event points to one manager.
 */
package com.dalvilix.wd.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

/** One test per ad job: built by its builder, started, shown, as a game's SDK core does. */
public class AdJobsTest extends AdRobolectricBase {

    /**
     * The banner tests treat the decor view's most recently added child as the banner's container.
     */
    private ViewGroup lastOnDecor() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void bannerShowsInItsContainer() throws Exception {
        // showAd returns at once. The ready and show events are only recorded after idle runs the
        // work queued on the main looper, and by then the container holds exactly one child.
        OppoBannerAd banner = start(new OppoBannerAd.Builder().setActivity(activity).setAdId("b").setOpenId(OPEN).setParam(1).build());
        assertTrue(banner.showAd());
        idle();
        assertEquals(Arrays.asList("ready:1", "show:1"), events);
        assertEquals(1, lastOnDecor().getChildCount());
    }

    @Test
    public void interstitialLoadsThenShows() throws Exception {
        OppoInterstitialAd ad = start(new OppoInterstitialAd.Builder().setActivity(activity).setAdId("i").setOpenId(OPEN).setParam(2).build());
        assertTrue(ad.showAd());
        idle();
        assertEquals(Arrays.asList("ready:2", "show:2"), events);
    }

    @Test
    public void interstitialVideoLoadsThenShows() throws Exception {
        InterstitialVideoManager ad = start(new InterstitialVideoManager.Builder().setActivity(activity).setAdId("v").setOpenId(OPEN).setMode(3).build());
        assertTrue(ad.showAd());
        idle();
        assertEquals(Arrays.asList("ready:3", "show:3"), events);
    }

    /**
     * After the click and the close, a further ready:4 is recorded, so closing leads to a new
     * load. The single show is counted under the kind native_interstitial.
     */
    @Test
    public void nativeInterstitialPopupShowsClicksAndCloses() throws Exception {
        NativeInterstitialManager ad = start(new NativeInterstitialManager.Builder().setActivity(activity).setAdId("n").setOpenId(OPEN).setType(4).build());
        assertTrue(ad.showAd());
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        assertEquals("AD n", ((TextView) view(popup.getContentView(), "tv_ad_title")).getText().toString());
        assertEquals("OPEN", ((TextView) view(popup.getContentView(), "rl_ad_content")).getText().toString());
        view(popup.getContentView(), "rl_ad_content").performClick();
        view(popup.getContentView(), "iv_close").performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("ready:4", "show:4", "click:4", "close:4", "ready:4"), events);
        assertEquals(1, shownToday("native_interstitial", 4));
    }

    @Test
    public void nativeBannerShowsAndRefreshes() throws Exception {
        // In this builder, setParam takes the openId and setWidth takes the param that events
        // carry.
        NativeBannerManager banner = start(new NativeBannerManager.Builder().setActivity(activity).setAdId("nb").setParam(OPEN).setWidth(5).build());
        assertTrue(banner.showAd());
        idle();
        View root = lastOnDecor();
        assertEquals(View.VISIBLE, view(root, "rl_native_ad_container").getVisibility());
        assertEquals("AD nb", ((TextView) view(root, "tv_title")).getText().toString());
        // Advancing the main looper clock by 10 s produces exactly one refresh, which is a second
        // ready and show pair.
        later(10);
        assertEquals(Arrays.asList("ready:5", "show:5", "ready:5", "show:5"), events);
    }

    @Test
    public void nativeTempletBannerRendersAndRefreshes() throws Exception {
        // This builder takes the openId through setParam and the param through setPosition, and
        // builds with build2. Both the first show and the refresh are counted, under the kind
        // native_banner.
        NativeTempletBannerManager banner = start(new NativeTempletBannerManager.NativeTempletBannerBuilder()
                .setActivity(activity).setAdId("t").setParam(OPEN).setPosition(6).build2());
        assertTrue(banner.showAd());
        idle();
        assertEquals(1, banner.container.getChildCount());
        later(10);
        assertEquals(Arrays.asList("ready:6", "show:6", "ready:6", "show:6"), events);
        assertEquals(2, shownToday("native_banner", 6));
    }

    @Test
    public void oneToManyInterstitialLoadsThenShows() throws Exception {
        // As with the template banner, setParam takes the openId and setPosition takes the param.
        OnlyInterstitialManager ad = start(new OnlyInterstitialManager.OnlyInterstitialBuilder()
                .setActivity(activity).setAdId("o").setParam(OPEN).setPosition(7).build());
        assertTrue(ad.showAd());
        idle();
        assertEquals(Arrays.asList("ready:7", "show:7"), events);
    }

    @Test
    public void oneToManyNativeInterstitialPopupShowsAndCloses() throws Exception {
        // The description text is built from the adId. Closing is again followed by a new ready,
        // and the show is counted under only_native_interstitial.
        OnlyNativeInterstitialManager ad = start(new OnlyNativeInterstitialManager.Builder()
                .setActivity(activity).setAdId("on").setOpenId(OPEN).setPosition(8).build());
        assertTrue(ad.showAd());
        PopupWindow popup = popup();
        assertEquals("native ad on", ((TextView) view(popup.getContentView(), "tv_ad_desc")).getText().toString());
        view(popup.getContentView(), "rl_ad_content").performClick();
        view(popup.getContentView(), "iv_close").performClick();
        idle();
        assertEquals(Arrays.asList("ready:8", "show:8", "click:8", "close:8", "ready:8"), events);
        assertEquals(1, shownToday("only_native_interstitial", 8));
    }

    @Test
    public void rewardVideoLoadsPlaysAndRewards() throws Exception {
        // Here showAd loads and then plays the video, so the events end with complete:9 and no
        // close. The show is counted under reward_video.
        RewardVideoManager ad = start(new RewardVideoManager.Builder().setActivity(activity).setAdId("r").setOpenId(OPEN).setMode(9).build());
        assertTrue(ad.showAd());
        idle();
        assertEquals(Arrays.asList("ready:9", "show:9", "complete:9"), events);
        assertEquals(1, shownToday("reward_video", 9));
    }
}
