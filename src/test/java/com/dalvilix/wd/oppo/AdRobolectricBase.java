/*
 * Sets up the Robolectric tests. Once per test class it starts a PlacementConfigServer that holds
 * five placements keyed by openId. Before each test it creates a new Activity and stores the
 * server's url in the application meta-data under WdUtils.CONFIG_SERVER_META, so config requests
 * made by managers built later go to that server. One listener turns each callback into an
 * "event:param" string in events, which the tests compare in order. The helpers start an ad and
 * wait for its config thread, run or advance the main looper, and look up views, popups and the
 * day's show counts in shared prefs. After each test, WdSDKWrapper drops its multiple native
 * interstitial groups.
 */
package com.dalvilix.wd.oppo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.AdWrapper;

import configserver.PlacementConfigServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the placement config server stand-in with the tests' placements, points the app's
 * setting at it, and records what the listener hears as "event:param[:code]".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdRobolectricBase {
    protected static final String OPEN = "open_unlimited";
    protected static final String LIMIT_1 = "open_limit_1";
    protected static final String LIMIT_2 = "open_limit_2";
    protected static final String RATE_0 = "open_rate_0";
    protected static final String FREE = "open_free";

    protected static PlacementConfigServer server;

    protected Activity activity;
    /**
     * The list is copy-on-write, so a callback adding to it from another thread cannot break a
     * stream or loop over it inside an assertion.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    protected final WRewardVideoListener listener = new WRewardVideoListener() {
        public void onAdReady(int param) { events.add("ready:" + param); }
        public void onAdShow(int param) { events.add("show:" + param); }
        public void onAdClick(int param) { events.add("click:" + param); }
        public void onAdClose(int param) { events.add("close:" + param); }
        // Only the part of msg before the first comma is kept, so tests match a bare code such as
        // failed:3:10001. A msg with no comma is kept whole, and a null msg would throw here.
        public void onAdFailed(int param, String msg) { events.add("failed:" + param + ":" + msg.split(",")[0]); }
        public void onAdComplete(int param) { events.add("complete:" + param); }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        // As the tests use them, each value is the daily show limit (-1 for none), then the show
        // rate (0 loses every draw), then whether the placement is free.
        Properties placements = new Properties();
        placements.setProperty(OPEN, "-1,1,false");
        placements.setProperty(LIMIT_1, "1,1,false");
        placements.setProperty(LIMIT_2, "2,1,false");
        placements.setProperty(RATE_0, "-1,0,false");
        placements.setProperty(FREE, "-1,1,true");
        server = new PlacementConfigServer(placements);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpActivity() {
        // The meta-data is written after the activity exists and before any manager is built,
        // which is why each manager's config request reaches this server.
        activity = Robolectric.setupActivity(Activity.class);
        setMeta(WdUtils.CONFIG_SERVER_META, server.url());
    }

    @After
    public void forgetGroups() {
        // This stops multiple native interstitial groups built with one test's activity from
        // carrying into the next test.
        WdSDKWrapper.getInstance().onMultipleNativeInterstitialAdDestroy(activity);
    }

    /** Sets application meta-data as aapt would store it: numbers as Integer, the rest as text. */
    protected void setMeta(String name, Object value) {
        // Writes straight into the ApplicationInfo that Robolectric's package manager keeps for
        // this package. metaData is created on first use because it may be null.
        ApplicationInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        // Any value that is neither Integer nor String fails the cast with a ClassCastException.
        if (value instanceof Integer) {
            info.metaData.putInt(name, (Integer) value);
        } else {
            info.metaData.putString(name, (String) value);
        }
    }

    /** Gives the ad its listener, starts it and waits for its openId's config. */
    protected <A extends AdWrapper<? super WRewardVideoListener>> A start(A ad) throws InterruptedException {
        // The listener is set before initAd so that callbacks from the first load are recorded
        // too.
        ad.setListener(listener);
        ad.initAd();
        ready(ad);
        return ad;
    }

    /** Waits for the openId's config request, then runs what the main looper has queued. */
    protected static void ready(AdWrapper<?> ad) throws InterruptedException {
        // Polls canShow every 5 ms for at most 10 s. On timeout it carries on anyway, so the test
        // fails on its assertions instead of hanging. The idle that follows runs whatever was
        // posted to the main looper in the meantime.
        long end = System.currentTimeMillis() + 10000;
        while (!ad.canShow && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        idle();
    }

    protected static List<NativeInterstitialManager> group(int param) {
        return WdSDKWrapper.getInstance().mMultipleGroups.get(param);
    }

    /**
     * Waits for each manager in the param's group in turn.
     */
    protected static void readyGroup(int param) throws InterruptedException {
        for (NativeInterstitialManager manager : group(param)) {
            ready(manager);
        }
    }

    protected static void idle() {
        // Runs every task that is due now without moving the clock; later instead moves the clock
        // forward and runs the delayed tasks, such as banner refreshes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected PopupWindow popup() {
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    protected View view(View root, String name) {
        // The id is looked up by name at run time, so the tests need no generated R class.
        return root.findViewById(ResourceUtils.getViewId(activity, name));
    }

    protected int shownToday(String kind, int param) {
        // Reads the key day_kind_param from the prefs file "wd_share", with 0 when absent. For
        // example, one native interstitial shown with param 4 today gives 1.
        return SharedPrefsUtils.get(activity, "wd_share", WdUtils.getCurrentDay() + "_" + kind + "_" + param, 0);
    }
}
