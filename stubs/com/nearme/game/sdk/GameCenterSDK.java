// Stand-in for OPPO's game SDK (billing and account services, not rebuilt). No store or account
// stands behind it: a pay call answers unpaid, unless a test's own call made it pay; the player
// is not verified, which still lets the game be played (1012); a role report needs the role's id,
// name and a level of 1 or more. Answers come on the main looper.
package com.nearme.game.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

public class GameCenterSDK {
    /** The stand-in's code for an order that was not paid. */
    public static final int CODE_UNPAID = 1010;
    private static final int CODE_NOT_VERIFIED_MAY_PLAY = 1012;
    private static final int CODE_ROLE_INCOMPLETE = 1020;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean paysForTest = false;

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** For a test's own call only: makes later pay calls pay. */
    public void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    public void doSinglePay(Context context, PayInfo payInfo, SinglePayCallback callback) {
        final boolean pays = paysForTest;
        main.post(() -> {
            if (pays) {
                callback.onSuccess(payInfo.getOrder());
            } else {
                callback.onFailure("unpaid", CODE_UNPAID);
            }
        });
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        main.post(() -> callback.onFailure("not verified", CODE_NOT_VERIFIED_MAY_PLAY));
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        final boolean complete = !TextUtils.isEmpty(param.getRoleId()) && !TextUtils.isEmpty(param.getRoleName())
                && param.getRoleLevel() > 0;
        main.post(() -> {
            if (complete) {
                callback.onSuccess(param.getRoleId());
            } else {
                callback.onFailure("role id, name and level are required", CODE_ROLE_INCOMPLETE);
            }
        });
    }
}
