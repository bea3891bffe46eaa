// Stand-in for OPPO's game SDK (billing, not rebuilt): the result of a pay call.
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback {
    void onSuccess(String msg);

    void onFailure(String msg, int code);

    void onCallCarrierPay(PayInfo payInfo, boolean accurate);
}
