/*
 * Reports the outcome of sending role info through the game SDK to a SendInfoListener: 501 with
 * the raw data on success, 510 with "code,data" on failure.
 */
package com.dalvilix.wd.oppo;

import com.nearme.game.sdk.callback.ApiCallback;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.listener.WAccountListener;

class SendInfoCallback implements ApiCallback {
    final WdSDKWrapper sdkWrapper;

    final WAccountListener.SendInfoListener sendInfoListener;

    SendInfoCallback(WdSDKWrapper wdSDKWrapper, WAccountListener.SendInfoListener sendInfoListener) {
        this.sdkWrapper = wdSDKWrapper;
        this.sendInfoListener = sendInfoListener;
    }

    public void onSuccess(String data) {
        LogUtils.e("WdSDKWrapper", "sendRoleInfo---onSuccess---msg:" + data);
        this.sendInfoListener.onSendInfo(501, data);
    }

    public void onFailure(String data, int code) {
        LogUtils.e("WdSDKWrapper", "sendRoleInfo---onFailure---code:" + code + ", msg:" + data);
        // The SDK code is folded into the message; for example, code 5 and data "err" become
        // "5,err".
        this.sendInfoListener.onSendInfo(510, code + "," + data);
    }
}
