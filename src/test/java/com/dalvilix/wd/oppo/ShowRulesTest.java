/*
 * Puts nine managers through the same show checks: five interstitials that show an ad already
 * loaded, then the reward video and three banners, which load inside showAd. Each manager gets its
 * index as param, so an event such as failed:p:code points to one manager. A free placement, a
 * config not yet requested and an ad not ready are refused with 9999992. A reached daily limit
 * gives 9999993, and a lost rate draw gives 9999994. The last two tests cover config requests that
 * return nothing usable.
 */
package com.dalvilix.wd.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.AdWrapper;

import configserver.PlacementConfigServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/** The show checks every manager runs, in their order and with their codes, and the config. */
public class ShowRulesTest extends AdRobolectricBase {

    /**
     * The bound on the return type lets start give each manager the shared WRewardVideoListener.
     */
    private interface Factory {
        AdWrapper<? super WRewardVideoListener> make(String openId, int param);
    }

    /** The managers that show a loaded ad: each check, then the ready flag and the rate draw. */
    private final List<Factory> interstitials = Arrays.asList(
            (o, p) -> new OppoInterstitialAd.Builder().setActivity(activity).setAdId("i").setOpenId(o).setParam(p).build(),
            (o, p) -> new InterstitialVideoManager.Builder().setActivity(activity).setAdId("v").setOpenId(o).setMode(p).build(),
            (o, p) -> new NativeInterstitialManager.Builder().setActivity(activity).setAdId("n").setOpenId(o).setType(p).build(),
            (o, p) -> new OnlyInterstitialManager.OnlyInterstitialBuilder().setActivity(activity).setAdId("o").setParam(o).setPosition(p).build(),
            (o, p) -> new OnlyNativeInterstitialManager.Builder().setActivity(activity).setAdId("on").setOpenId(o).setPosition(p).build());

    /** The managers whose show loads: the reward video and the banners. */
    private final List<Factory> loadOnShow = Arrays.asList(
            (o, p) -> new RewardVideoManager.Builder().setActivity(activity).setAdId("r").setOpenId(o).setMode(p).build(),
            (o, p) -> new OppoBannerAd.Builder().setActivity(activity).setAdId("b").setOpenId(o).setParam(p).build(),
            (o, p) -> new NativeBannerManager.Builder().setActivity(activity).setAdId("nb").setParam(o).setWidth(p).build(),
            (o, p) -> new NativeTempletBannerManager.NativeTempletBannerBuilder().setActivity(activity).setAdId("t").setParam(o).setPosition(p).build2());

    /**
     * A new list on each call, interstitials first: indices 0 to 4 are interstitials, 5 is the
     * reward video and 6 to 8 are banners.
     */
    private List<Factory> all() {
        List<Factory> all = new ArrayList<>(interstitials);
        all.addAll(loadOnShow);
        return all;
    }

    @Test
    public void freePlacementIsRefusedFirst() throws Exception {
        for (int p = 0; p < all().size(); p++) {
            AdWrapper<?> ad = start(all().get(p).make(FREE, p));
            assertFalse(ad.showAd());
            assertTrue("manager " + p, events.contains("failed:" + p + ":9999992"));
        }
        assertFalse(events.toString(), events.toString().contains("show:"));
    }

    @Test
    public void dailyLimitOfTwoAllowsExactlyTwoShows() throws Exception {
        for (int p = 0; p < all().size(); p++) {
            // LIMIT_2 allows two shows a day. An interstitial must load before each round, while
            // the other managers load inside showAd, so every round gives a real chance to show
            // and only the limit stops the third.
            AdWrapper<?> ad = start(all().get(p).make(LIMIT_2, p));
            List<Boolean> shown = new ArrayList<>();
            for (int round = 0; round < 3; round++) {
                if (p < interstitials.size()) {
                    ad.loadAd();
                    idle();
                }
                shown.add(ad.showAd());
                idle();
            }
            assertEquals("manager " + p, Arrays.asList(true, true, false), shown);
        }
        // the interstitials and the reward video tell the limit; the banners stay silent
        for (int p = 0; p < all().size(); p++) {
            // p <= 5 is true for the five interstitials and the reward video, and false for the
            // three banners.
            assertEquals("manager " + p, p <= interstitials.size(), events.contains("failed:" + p + ":9999993"));
        }
    }

    @Test
    public void configNotYetRequestedIsRefusedWithoutReload() throws Exception {
        for (int p = 0; p < all().size(); p++) {
            AdWrapper<?> ad = start(all().get(p).make(OPEN, p));
            events.clear();
            // canShow is cleared as if the config request had not finished. The refusal has no
            // ready after it, unlike the not-ready case below.
            ad.canShow = false;
            assertFalse(ad.showAd());
            idle();
            assertEquals("manager " + p, Arrays.asList("failed:" + p + ":9999992"), events);
        }
    }

    @Test
    public void notReadyIsRefusedAndLoadsAgain() throws Exception {
        for (int p = 0; p < interstitials.size(); p++) {
            AdWrapper<?> ad = start(interstitials.get(p).make(OPEN, p));
            events.clear();
            // Only the interstitials are tested, since they need a loaded ad. The refusal is
            // followed by a new load, which reports ready.
            ad.isAdReady = false;
            assertFalse(ad.showAd());
            idle();
            assertEquals("manager " + p, Arrays.asList("failed:" + p + ":9999992", "ready:" + p), events);
        }
    }

    @Test
    public void lostRateDrawIsRefusedAndNotCounted() throws Exception {
        for (int p = 0; p < interstitials.size(); p++) {
            AdWrapper<?> ad = start(interstitials.get(p).make(RATE_0, p));
            assertFalse(ad.showAd());
            assertTrue("manager " + p, events.contains("failed:" + p + ":9999994"));
        }
        // Params 0 and 1 (plain and video interstitial) are both counted under the kind
        // interstitial.
        assertEquals(0, shownToday("interstitial", 0) + shownToday("interstitial", 1) + shownToday("native_interstitial", 2)
                + shownToday("only_interstitial", 3) + shownToday("only_native_interstitial", 4));
    }

    @Test
    public void unknownOrEmptyOpenIdMakesThePlacementFree() throws Exception {
        // "nobody" is not a placement the server holds, and "" is empty. Both come back free, and
        // showing is refused with 9999992, as for FREE.
        AdWrapper<?> unknown = start(interstitials.get(0).make("nobody", 1));
        AdWrapper<?> empty = start(interstitials.get(0).make("", 2));
        assertTrue(unknown.mAdBean.isFree());
        assertTrue(empty.mAdBean.isFree());
        assertFalse(unknown.showAd());
        assertEquals("failed:1:9999992", events.get(events.size() - 1));
    }

    @Test
    public void failedConfigRequestStillLetsAdsShow() throws Exception {
        // The server is started only to get a url and is stopped before any manager is built, so
        // the config request fails. initTime logs the failure and still sets canShow, and the
        // limit stays at -1, so LIMIT_2's limit of two never applies.
        PlacementConfigServer gone = new PlacementConfigServer(new Properties());
        setMeta(WdUtils.CONFIG_SERVER_META, gone.url());
        gone.stop();
        AdWrapper<?> ad = start(interstitials.get(0).make(LIMIT_2, 1));
        assertTrue(ad.canShow);
        assertEquals(-1, ad.mAdBean.getShowLimit());
        assertTrue(ad.showAd());
    }
}
