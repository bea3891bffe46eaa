/*
 * Tests the many-to-one native interstitial through each engine entry point: WD4Oppo for a Java
 * game, and CWD4Oppo, EWD4Oppo and UWD4Oppo for Cocos2d-x, Egret and Unity. Each one builds, in
 * WdSDKWrapper, a group of NativeInterstitialManager for a param, shows from it, and asks whether
 * the game should hide its button. The engine classes record what they pass on: scripts in
 * Cocos2dxJavascriptJavaBridge.EVALUATED, messages in UnityPlayer.SENT, and calls in
 * mNativeAndroid.sent. Events reach the engines as JSON with type 63, the event name, the param
 * and an empty msg.
 */
package com.dalvilix.wd.oppo.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvilix.wd.oppo.AdRobolectricBase;
import com.dalvilix.wd.oppo.NativeInterstitialManager;
import com.dalvilix.wd.oppo.WdSDKWrapper;
import com.unity3d.player.UnityPlayer;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** The many-to-one native interstitial from each engine's bridge, and the rules they rest on. */
public class BridgesTest extends AdRobolectricBase {

    /**
     * For example, event("onAdShow", 5) gives {"type":63,"event":"onAdShow","param":5,"msg":""}.
     */
    private static String event(String event, int param) {
        return "{\"type\":63,\"event\":\"" + event + "\",\"param\":" + param + ",\"msg\":\"\"}";
    }

    /** How many of the scripts the Cocos2d-x game was sent carry that event. */
    private static long countCocos(String event) {
        // The Cocos script holds the JSON quoted by JSONObject.quote, so the search text is the
        // escaped form \"event\":\"name\".
        return Cocos2dxJavascriptJavaBridge.EVALUATED.stream().filter(s -> s.contains("\\\"event\\\":\\\"" + event + "\\\"")).count();
    }

    @Before
    public void clearEngines() {
        // These records and the showing flag are static, so they are reset before each test.
        // Cocos2dxHelper is given the new activity.
        Cocos2dxJavascriptJavaBridge.EVALUATED.clear();
        UnityPlayer.SENT.clear();
        CWD4Oppo.mMultipleNativeInterstitialShowing = false;
        Cocos2dxHelper.init(activity);
    }

    @Test
    public void javaGameShowsFromItsGroupUntilDestroyed() throws Exception {
        // Two ad ids give two managers, hence two ready events. The fifth argument, -1, sets no
        // daily limit. After destroy, the group no longer exists and the button reads as hidden.
        WD4Oppo.initMultipleNativeInterstitialAd(activity, new String[]{"a", "b"}, OPEN, 1, -1, listener);
        readyGroup(1);
        assertFalse(WD4Oppo.isMultipleNativeInterstitialAdHide(1));
        WD4Oppo.showMultipleNativeInterstitialAd(1);
        assertTrue(popup().isShowing());
        WD4Oppo.onMultipleNativeInterstitialAdDestroy(activity);
        assertTrue(WD4Oppo.isMultipleNativeInterstitialAdHide(1));
        assertEquals(Arrays.asList("ready:1", "ready:1", "show:1"), events);
    }

    @Test
    public void groupHidesAtItsDailyLimitOrWithNoneReadyAndReloadsOnAFailedShow() throws Exception {
        WdSDKWrapper sdk = WdSDKWrapper.getInstance();
        // With a daily limit of 1, a single show hides group 2. Group 3 has empty ids and none of
        // its managers becomes ready, so it is hidden; param 4 has no group and is hidden too.
        sdk.initMultipleNativeInterstitialAd(activity, new String[]{"a", "b"}, OPEN, 2, 1, listener);
        readyGroup(2);
        sdk.showMultipleNativeInterstitialAd(2);
        assertTrue(sdk.isMultipleNativeInterstitialAdHide(2));
        sdk.initMultipleNativeInterstitialAd(activity, new String[]{"", ""}, OPEN, 3, -1, listener);
        readyGroup(3);
        assertTrue(sdk.isMultipleNativeInterstitialAdHide(3));
        assertTrue(sdk.isMultipleNativeInterstitialAdHide(4));
        events.clear();
        sdk.showMultipleNativeInterstitialAd(3);
        idle();
        // Showing group 3 is refused with 9999992. Each of its two managers then loads again and
        // fails with 10001.
        assertEquals(Arrays.asList("failed:3:9999992", "failed:3:10001", "failed:3:10001"), events);
    }

    @Test
    public void cocosGameHearsTheEventsInItsScript() throws Exception {
        // Cocos passes the ids joined with "_", so "a_b" gives two managers. The three scripts are
        // two onAdReady and then onAdShow.
        CWD4Oppo.initMultipleNativeInterstitialAd("a_b", OPEN, 5, -1);
        readyGroup(5);
        CWD4Oppo.showMultipleNativeInterstitialAd(5);
        assertFalse(CWD4Oppo.isMultipleNativeInterstitialAdHide(5));
        List<String> sent = Cocos2dxJavascriptJavaBridge.EVALUATED;
        assertEquals(3, sent.size());
        assertEquals("WD.sendCallBack(" + org.json.JSONObject.quote(event("onAdShow", 5)) + ")", sent.get(2));
    }

    @Test
    public void cocosRejectsASingleIdAndShowsOnceUntilCloseOrFailure() throws Exception {
        // A single id builds no group, so param 6 stays hidden.
        CWD4Oppo.initMultipleNativeInterstitialAd("a", OPEN, 6, -1);
        assertTrue(CWD4Oppo.isMultipleNativeInterstitialAdHide(6));
        CWD4Oppo.initMultipleNativeInterstitialAd("a_b", OPEN, 7, -1);
        readyGroup(7);
        CWD4Oppo.showMultipleNativeInterstitialAd(7);
        // While the popup is open, the second show is not forwarded; after dismiss, showing works
        // again.
        CWD4Oppo.showMultipleNativeInterstitialAd(7);
        assertEquals(1, countCocos("onAdShow"));
        popup().dismiss();
        CWD4Oppo.showMultipleNativeInterstitialAd(7);
        assertEquals(2, countCocos("onAdShow"));
        for (NativeInterstitialManager manager : group(7)) {
            manager.isAdReady = false;
        }
        // A show that fails because no manager is ready clears the showing flag.
        WdSDKWrapper.getInstance().showMultipleNativeInterstitialAd(7);
        assertFalse(CWD4Oppo.mMultipleNativeInterstitialShowing);
    }

    @Test
    public void egretScriptCallsTheInterfacesAndHearsTheReplies() throws Exception {
        EWD4Oppo game = Robolectric.setupActivity(EWD4Oppo.class);
        // Egret sends "ids-openId-param" as one string split on "-". The hide query is answered
        // with a hideMultipleNativeInterstitialAdBtn call, and the second show is dropped while
        // the popup is open.
        game.mNativeAndroid.callFromScript("initMultipleNativeInterstitialAd", "a_b-" + OPEN + "-8");
        readyGroup(8);
        game.mNativeAndroid.callFromScript("isMultipleNativeInterstitialAdHide", "8");
        game.mNativeAndroid.callFromScript("showMultipleNativeInterstitialAd", "8");
        game.mNativeAndroid.callFromScript("showMultipleNativeInterstitialAd", "8");
        assertEquals(Arrays.asList("sendCallBack:" + event("onAdReady", 8), "sendCallBack:" + event("onAdReady", 8),
                "hideMultipleNativeInterstitialAdBtn:false", "sendCallBack:" + event("onAdShow", 8)), game.mNativeAndroid.sent);
    }

    @Test
    public void egretRejectsMalformedArguments() {
        EWD4Oppo game = Robolectric.setupActivity(EWD4Oppo.class);
        // Ignored without a reply: a missing param, a single id, "_" with no ids, and an empty
        // param to show or to the hide query. Only the query for param 9, which has no group, is
        // answered, with true.
        game.mNativeAndroid.callFromScript("initMultipleNativeInterstitialAd", "a_b-" + OPEN);
        game.mNativeAndroid.callFromScript("initMultipleNativeInterstitialAd", "a-" + OPEN + "-9");
        game.mNativeAndroid.callFromScript("initMultipleNativeInterstitialAd", "_-" + OPEN + "-9");
        game.mNativeAndroid.callFromScript("showMultipleNativeInterstitialAd", "");
        game.mNativeAndroid.callFromScript("isMultipleNativeInterstitialAdHide", "");
        game.mNativeAndroid.callFromScript("isMultipleNativeInterstitialAdHide", "9");
        assertEquals(Arrays.asList("hideMultipleNativeInterstitialAdBtn:true"), game.mNativeAndroid.sent);
    }

    @Test
    public void unityGameHearsTheEventsThroughUnitySendMessage() throws Exception {
        UWD4Oppo game = Robolectric.setupActivity(UWD4Oppo.class);
        // Unity gets the ids as a String array. As with the other engines, the second show is not
        // forwarded while the popup is open.
        game.initMultipleNativeInterstitialAd(new String[]{"a", "b"}, OPEN, 10, -1);
        readyGroup(10);
        assertFalse(game.isMultipleNativeInterstitialAdHide(10));
        game.showMultipleNativeInterstitialAd(10);
        game.showMultipleNativeInterstitialAd(10);
        assertEquals(Arrays.asList("WD.sendCallBack:" + event("onAdReady", 10), "WD.sendCallBack:" + event("onAdReady", 10),
                "WD.sendCallBack:" + event("onAdShow", 10)), UnityPlayer.SENT);
    }
}
