/*
 * Maps the game SDK's real-name verification result onto the codes passed to a VerifiedListener.
 * Success carries the player's age as a string and is bucketed by age; failure codes 1012 and 1013
 * become 410 and 411.
 */
package com.dalvilix.wd.oppo;

import com.nearme.game.sdk.callback.ApiCallback;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WAccountListener;

class RealNameCallback implements ApiCallback {
    final WdSDKWrapper sdkWrapper;

    final WAccountListener.VerifiedListener verifiedListener;

    RealNameCallback(WdSDKWrapper wdSDKWrapper, WAccountListener.VerifiedListener verifiedListener) {
        this.sdkWrapper = wdSDKWrapper;
        this.verifiedListener = verifiedListener;
    }

    public void onSuccess(String age) {
        LogUtils.e("WdSDKWrapper", "verified---onSuccess---msg:" + age);
        try {
            // The age arrives as text; a non-numeric value throws, is caught below and only
            // logged, so the listener hears nothing.
            int ageValue = Integer.parseInt(age);
            // Buckets: 18 or more gives 401, 16 or 17 gives 402, under 16 gives 403. For example,
            // "17" yields onVerified(402, "17").
            if (ageValue >= 18) {
                LogUtils.e("WdSDKWrapper", "verified---onSuccess---已实名已成年 age:" + ageValue);
                this.verifiedListener.onVerified(401, ageValue + "");
            } else if (ageValue >= 16) {
                LogUtils.e("WdSDKWrapper", "verified---onSuccess---已实名未成年满16 age:" + ageValue);
                this.verifiedListener.onVerified(402, ageValue + "");
            } else {
                LogUtils.e("WdSDKWrapper", "verified---onSuccess---已实名未成年未满16 age:" + ageValue);
                this.verifiedListener.onVerified(403, ageValue + "");
            }
        } catch (Exception e) {
            LogUtils.e("WdSDKWrapper", "verified---Exception:" + e);
        }
    }

    public void onFailure(String msg, int code) {
        LogUtils.e("WdSDKWrapper", "verified---onFailure---code:" + code + ", msg:" + msg);
        // Any other failure code is only logged and produces no callback.
        if (code == 1012) {
            LogUtils.e("WdSDKWrapper", "verified---onFailure---实名认证失败，还可以继续玩游戏");
            this.verifiedListener.onVerified(410, code + "," + msg);
        } else if (code == 1013) {
            LogUtils.e("WdSDKWrapper", "verified---onFailure---实名认证失败，不允许继续玩游戏");
            this.verifiedListener.onVerified(411, code + "," + msg);
        }
    }
}
