// Stand-in for OPPO's game SDK (account services, not rebuilt): the result of an account call.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String data);

    void onFailure(String msg, int code);
}
