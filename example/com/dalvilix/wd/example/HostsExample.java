/*
 * Runs each host's path into the SDK under Robolectric and prints every callback a host receives.
 * run loads placements from a properties file, starts a PlacementConfigServer on them and writes
 * its URL into the activity's application meta-data under WdUtils.CONFIG_SERVER_META, the key
 * WdUtils.newAdBean reads to find the config server. The host steps then run in a fixed order on
 * that one activity, and the server is stopped when they end. Each step waits on background work
 * in one of two ways: it sleeps for a fixed time (playAMoment) or it polls canShow
 * (waitForConfig). It then drains the main looper with idle, so that posted callbacks print before
 * the next step.
 */
package com.dalvilix.wd.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.listener.WRewardVideoListener;
import com.dalvilix.wd.oppo.InterstitialVideoManager;
import com.dalvilix.wd.oppo.NativeBannerManager;
import com.dalvilix.wd.oppo.NativeInterstitialManager;
import com.dalvilix.wd.oppo.NativeTempletBannerManager;
import com.dalvilix.wd.oppo.OnlyInterstitialManager;
import com.dalvilix.wd.oppo.OnlyNativeInterstitialManager;
import com.dalvilix.wd.oppo.OppoBannerAd;
import com.dalvilix.wd.oppo.OppoInterstitialAd;
import com.dalvilix.wd.oppo.RewardVideoManager;
import com.dalvilix.wd.oppo.WdSDKWrapper;
import com.dalvilix.wd.oppo.platform.CWD4Oppo;
import com.dalvilix.wd.oppo.platform.EWD4Oppo;
import com.dalvilix.wd.oppo.platform.UWD4Oppo;
import com.dalvilix.wd.oppo.platform.WD4Oppo;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.AdWrapper;
import com.unity3d.player.UnityPlayer;

import configserver.PlacementConfigServer;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The hosts' part, played under Robolectric: a plain Java game, a Cocos2d-x game, an Egret game
 * and a Unity game on the many-to-one native interstitial, a game's SDK core on each ad manager
 * and on the game SDK calls. Prints each callback a host receives. Not a test: run it with
 * mvn -B test -Dtest=HostsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HostsExample {
    /**
     * Sent as the openId query parameter of every config request; because it is non-empty,
     * newAdBean asks the server instead of marking the placement free.
     */
    private static final String OPEN_ID = "example_open_id";

    /**
     * Set once in run before any host step, and shared by the Java game, the ad managers and the
     * game SDK calls.
     */
    private Activity activity;

    @Test
    public void run() throws Exception {
        Properties placements = new Properties();
        // A relative path, resolved against the process's working directory.
        try (InputStream in = new FileInputStream("stubs/configserver/placements.properties")) {
            placements.load(in);
        }
        PlacementConfigServer server = new PlacementConfigServer(placements);
        activity = Robolectric.setupActivity(Activity.class);
        Bundle meta = new Bundle();
        meta.putString(WdUtils.CONFIG_SERVER_META, server.url());
        // The meta-data must be in place before any host starts, because a manager asks for its
        // config as soon as it is initialised.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = meta;
        // The finally block stops the server even when a host step throws.
        try {
            javaGame();
            cocosGame();
            egretGame();
            unityGame();
            adManagers();
            gameSdk();
        } finally {
            server.stop();
        }
    }

    private void javaGame() throws InterruptedException {
        // Two ad ids share game placement 1 with a daily limit of 3, and every event is printed
        // under "Java game".
        WD4Oppo.initMultipleNativeInterstitialAd(activity, new String[]{"idA", "idB"}, OPEN_ID, 1, 3, printing("Java game"));
        playAMoment();
        // Prints true while neither ad is ready or today's count for param 1 has reached 3.
        print("Java game", "isMultipleNativeInterstitialAdHide(1) = " + WD4Oppo.isMultipleNativeInterstitialAdHide(1));
        WD4Oppo.showMultipleNativeInterstitialAd(1);
        idle();
        // Destroying clears every group and limit, so the next line prints true because param 1 is
        // no longer initialised.
        WD4Oppo.onMultipleNativeInterstitialAdDestroy(activity);
        print("Java game", "after destroy, isMultipleNativeInterstitialAdHide(1) = " + WD4Oppo.isMultipleNativeInterstitialAdHide(1));
    }

    private void cocosGame() throws InterruptedException {
        Cocos2dxHelper.init(activity);
        // The Cocos2d-x host takes the ad ids as one underscore-joined string, not as an array.
        CWD4Oppo.initMultipleNativeInterstitialAd("idA_idB", OPEN_ID, 2, -1);
        playAMoment();
        CWD4Oppo.showMultipleNativeInterstitialAd(2);
        idle();
        print("Cocos2d-x game", "isMultipleNativeInterstitialAdHide(2) = " + CWD4Oppo.isMultipleNativeInterstitialAdHide(2));
        // Prints the scripts that the bridge recorded for evaluation.
        for (String script : Cocos2dxJavascriptJavaBridge.EVALUATED) {
            print("Cocos2d-x game", script);
        }
    }

    private void egretGame() throws InterruptedException {
        EWD4Oppo game = Robolectric.setupActivity(EWD4Oppo.class);
        // The Egret script passes its arguments as one dash-separated string: ids, openId and
        // param, here "idA_idB-example_open_id-3".
        game.mNativeAndroid.callFromScript("initMultipleNativeInterstitialAd", "idA_idB-" + OPEN_ID + "-3");
        playAMoment();
        game.mNativeAndroid.callFromScript("isMultipleNativeInterstitialAdHide", "3");
        game.mNativeAndroid.callFromScript("showMultipleNativeInterstitialAd", "3");
        idle();
        // Prints the messages that the Egret bridge recorded as sent to the script.
        for (String message : game.mNativeAndroid.sent) {
            print("Egret game", message);
        }
    }

    private void unityGame() throws InterruptedException {
        UWD4Oppo game = Robolectric.setupActivity(UWD4Oppo.class);
        // The Unity host is itself the activity, and its entry points are called directly as the
        // script would call them.
        game.initMultipleNativeInterstitialAd(new String[]{"idA", "idB"}, OPEN_ID, 4, -1);
        playAMoment();
        print("Unity game", "isMultipleNativeInterstitialAdHide(4) = " + game.isMultipleNativeInterstitialAdHide(4));
        game.showMultipleNativeInterstitialAd(4);
        idle();
        // Prints the messages that the Unity player recorded.
        for (String message : UnityPlayer.SENT) {
            print("Unity game", message);
        }
    }

    /**
     * Each ad kind gets its own ad id and a distinct number from 11 to 19, so a printed callback
     * such as "onAdShow 13" can be traced to its placement. The builders name their setters
     * differently: some take OPEN_ID through setParam and the number through setWidth or
     * setPosition.
     */
    private void adManagers() throws InterruptedException {
        OppoBannerAd banner = new OppoBannerAd.Builder().setActivity(activity).setAdId("banner").setOpenId(OPEN_ID).setParam(11).build();
        run("banner", banner);
        run("interstitial", new OppoInterstitialAd.Builder().setActivity(activity).setAdId("inter").setOpenId(OPEN_ID).setParam(12).build());
        run("interstitial video", new InterstitialVideoManager.Builder().setActivity(activity).setAdId("video").setOpenId(OPEN_ID).setMode(13).build());
        run("native interstitial", new NativeInterstitialManager.Builder().setActivity(activity).setAdId("native").setOpenId(OPEN_ID).setType(14).build());
        run("native banner", new NativeBannerManager.Builder().setActivity(activity).setAdId("nbanner").setParam(OPEN_ID).setWidth(15).build());
        run("native template banner", new NativeTempletBannerManager.NativeTempletBannerBuilder().setActivity(activity).setAdId("templet").setParam(OPEN_ID).setPosition(16).build2());
        run("one-to-many interstitial", new OnlyInterstitialManager.OnlyInterstitialBuilder().setActivity(activity).setAdId("only").setParam(OPEN_ID).setPosition(17).build());
        run("one-to-many native interstitial", new OnlyNativeInterstitialManager.Builder().setActivity(activity).setAdId("onlyNative").setOpenId(OPEN_ID).setPosition(18).build());
        // The reward video runs its steps inline instead of through run, but in the same order:
        // listener, initAd, wait for config, showAd, idle.
        RewardVideoManager reward = new RewardVideoManager.Builder().setActivity(activity).setAdId("reward").setOpenId(OPEN_ID).setMode(19).build();
        reward.setListener(printing("reward video"));
        reward.initAd();
        waitForConfig(reward);
        // For the reward video, true only means that loading has started; onAdShow and
        // onAdComplete arrive later, once idle runs the posted callbacks.
        print("reward video", "showAd() = " + reward.showAd());
        idle();
    }

    /**
     * The listener is set before initAd so that any callback from then on is printed. The wait for
     * canShow comes before showAd because, as RewardVideoManager shows, showAd reports 9999992 and
     * returns false while canShow is false.
     */
    private void run(String name, AdWrapper<? super WRewardVideoListener> ad) throws InterruptedException {
        ad.setListener(printing(name));
        ad.initAd();
        waitForConfig(ad);
        print(name, "showAd() = " + ad.showAd());
        idle();
    }

    /**
     * Pays 600 fen (6 yuan) for "100 gems" with param 7, then asks for real-name status (codes
     * 401–411) and reports a level-12 role (501 or 510). A single idle then delivers whatever
     * these calls have posted.
     */
    private void gameSdk() {
        WdSDKWrapper sdk = WdSDKWrapper.getInstance();
        sdk.pay(activity, 7, "100 gems", 600, new WPayListener() {
            public void paySuccess(int param, String msg) { print("pay", "paySuccess " + param + " " + msg); }
            public void payCancel(int param, String msg) { print("pay", "payCancel " + param + " " + msg); }
        });
        sdk.verified(new WAccountListener.VerifiedListener() {
            public void onVerified(int code, String msg) { print("real-name", "onVerified " + code + " " + msg); }
        });
        sdk.sendRoleInfo("role1", "Hero", 12, new WAccountListener.SendInfoListener() {
            public void onSendInfo(int code, String msg) { print("role report", "onSendInfo " + code + " " + msg); }
        });
        idle();
    }

    /**
     * One printer serves every ad kind, since WRewardVideoListener extends WInterstitialListener;
     * each event prints as "[host] event param".
     */
    private static WRewardVideoListener printing(String host) {
        return new WRewardVideoListener() {
            public void onAdReady(int param) { print(host, "onAdReady " + param); }
            public void onAdShow(int param) { print(host, "onAdShow " + param); }
            public void onAdClick(int param) { print(host, "onAdClick " + param); }
            public void onAdClose(int param) { print(host, "onAdClose " + param); }
            public void onAdFailed(int param, String msg) { print(host, "onAdFailed " + param + " " + msg); }
            public void onAdComplete(int param) { print(host, "onAdComplete " + param); }
        };
    }

    /** A game shows its ad a moment after it starts; by then the placement config has come. */
    private static void playAMoment() throws InterruptedException {
        // A fixed sleep, not a poll, because the engine hosts expose no AdWrapper whose canShow
        // could be checked.
        Thread.sleep(1000);
        idle();
    }

    private static void waitForConfig(AdWrapper<?> ad) throws InterruptedException {
        // There is no timeout: the run waits for as long as canShow stays false.
        while (!ad.canShow) {
            Thread.sleep(5);
        }
        // Drains callbacks posted while waiting, such as onAdReady, so they print before showAd.
        idle();
    }

    private static void idle() {
        // Under Robolectric, tasks posted to the main looper run only when it is idled; this call
        // runs every task that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String host, String line) {
        // For example, "[banner] onAdShow 11".
        System.out.println("[" + host + "] " + line);
    }
}
