/*
 * Drives pay, the real-name check and the role report through WdSDKWrapper and GameCenterSDK,
 * recording what the listeners receive. PayCallback and RealNameCallback are also built directly
 * and given result codes, to check which codes reach the listener and in what form. setPaysForTest
 * decides whether the SDK answers a pay as paid.
 */
package com.dalvilix.wd.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvilix.wd.listener.WAccountListener;
import com.dalvilix.wd.listener.WPayListener;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;

import java.util.Arrays;

/** Pay, real-name check and role report through WdSDKWrapper and the game SDK's callbacks. */
public class GameSdkTest extends AdRobolectricBase {

    private final WPayListener pay = new WPayListener() {
        public void paySuccess(int param, String msg) { events.add("paid:" + param + ":" + msg); }
        public void payCancel(int param, String msg) { events.add("cancel:" + param + ":" + msg); }
    };
    private final WAccountListener.VerifiedListener verified = (code, msg) -> events.add(code + ":" + msg);
    private final WAccountListener.SendInfoListener sendInfo = (code, msg) -> events.add(code + ":" + msg);

    @Test
    public void payReachesTheListenerPaidOnlyWhereTheTestSetsIt() {
        // Until setPaysForTest(true), the pay for param 7 reaches payCancel with the failure
        // message. The finally resets the flag so it does not carry into later tests.
        WdSDKWrapper.getInstance().pay(activity, 7, "gems", 600, pay);
        idle();
        GameCenterSDK.getInstance().setPaysForTest(true);
        try {
            WdSDKWrapper.getInstance().pay(activity, 8, "gems", 600, pay);
            idle();
        } finally {
            GameCenterSDK.getInstance().setPaysForTest(false);
        }
        assertEquals(Arrays.asList("cancel:7:支付失败", "paid:8:支付成功"), events);
    }

    @Test
    public void payTellsUserCancelFromOtherFailures() {
        WdSDKWrapper.getInstance().pay(activity, 1, "gems", 600, pay); // sets what the callback reads; not answered
        // The callback reports the param it was built with, 2, not the 1 passed to pay.
        PayCallback callback = new PayCallback(WdSDKWrapper.getInstance(), 2);
        // Code 1004 gives the cancel message and 1200 gives the general failure message. Both
        // arrive through payCancel.
        callback.onFailure("cancelled", 1004);
        callback.onFailure("network", 1200);
        assertEquals(Arrays.asList("cancel:2:取消支付", "cancel:2:支付失败"), events);
    }

    @Test
    public void realNameCheckReachesTheListener() {
        WdSDKWrapper.getInstance().verified(verified);
        idle();
        // The message is the SDK's code, a comma, then its text.
        assertEquals(Arrays.asList("410:1012,not verified"), events);
    }

    @Test
    public void realNameMapsAgeBandsAndFailureCodes() {
        // The ages "18", "16" and "15" map to 401, 402 and 403 with the age as the message.
        // "unknown" gives nothing. Failure 1012 maps to 410 and 1013 to 411; 1000 gives nothing.
        RealNameCallback callback = new RealNameCallback(WdSDKWrapper.getInstance(), verified);
        callback.onSuccess("18");
        callback.onSuccess("16");
        callback.onSuccess("15");
        callback.onSuccess("unknown");
        callback.onFailure("may play", 1012);
        callback.onFailure("may not play", 1013);
        callback.onFailure("other", 1000);
        assertEquals(Arrays.asList("401:18", "402:16", "403:15", "410:1012,may play", "411:1013,may not play"), events);
    }

    @Test
    public void roleReportReachesTheListener() {
        WdSDKWrapper.getInstance().sendRoleInfo("role1", "Hero", 3, sendInfo);
        // A non-empty role id reports 501 with that id, while an empty one reports 510. Only the
        // "1020," prefix of that message is checked.
        WdSDKWrapper.getInstance().sendRoleInfo("", "Hero", 3, sendInfo);
        idle();
        assertEquals("501:role1", events.get(0));
        assertTrue(events.get(1).startsWith("510:1020,"));
    }
}
