/*
 * Turns the game SDK's single-pay callbacks for one purchase, identified by param, into toasts and
 * calls on the wrapper's mPayListener.
 */
package com.dalvilix.wd.oppo;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ToastUtils;

class PayCallback implements SinglePayCallback {
    final WdSDKWrapper sdkWrapper;

    final int param;

    PayCallback(WdSDKWrapper wdSDKWrapper, int param) {
        this.sdkWrapper = wdSDKWrapper;
        this.param = param;
    }

    public void onSuccess(String msg) {
        LogUtils.e("WdSDKWrapper", "pay---onSuccess---param:" + this.param);
        ToastUtils.showShort(this.sdkWrapper.mContext, "支付成功");
        // mPayListener is called without a null check, so it must be set before the payment
        // starts.
        this.sdkWrapper.mPayListener.paySuccess(this.param, "支付成功");
    }

    public void onFailure(String msg, int code) {
        LogUtils.e("WdSDKWrapper", "pay---onFailure---param:" + this.param + ", code:" + code + ", msg:" + msg);
        // Code 1004 is treated as a user cancellation and every other code as a failure. Both
        // paths report through payCancel and differ only in the message text.
        if (1004 != code) {
            ToastUtils.showShort(this.sdkWrapper.mContext, "支付失败,code:" + code + ", msg:" + msg);
            this.sdkWrapper.mPayListener.payCancel(this.param, "支付失败");
        } else {
            ToastUtils.showShort(this.sdkWrapper.mContext, "取消支付");
            this.sdkWrapper.mPayListener.payCancel(this.param, "取消支付");
        }
    }

    /**
     * Only logged; no listener call is made here.
     */
    public void onCallCarrierPay(PayInfo info, boolean accurate) {
        LogUtils.e("WdSDKWrapper", "pay---onCallCarrierPay---param:" + this.param);
    }
}
