package com.dalvilix.wd.platform;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Base of a channel's entry points for a Cocos2d-x game, whose script is called on the GL thread.
 */
public class CWD {

    /**
     * Calls the script's WD.sendCallBack with the event as a JSON string.
     */
    protected static void sendCallBack(int type, String event, int param, String msg) {
        // JSONObject.quote turns the JSON into a quoted script string literal with its quotes
        // escaped, so the evaluated line parses.
        final String script = "WD.sendCallBack(" + JSONObject.quote(WD.message(type, event, param, msg)) + ")";
        // evalString must run on the GL thread, not the caller's thread.
        Cocos2dxHelper.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
