package com.dalvilix.wd.platform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a channel's entry points for a plain Java game, which gets its events through the
 * listener it passes. Also writes the one message format the engine bridges send to a game's
 * script: {"type":..,"event":..,"param":..,"msg":..}.
 */
public class WD {

    /**
     * Gives text such as {"type":1,"event":"onAdShow","param":3,"msg":""}. A null msg leaves the
     * "msg" key out, since org.json's put removes a key given null.
     */
    static String message(int type, String event, int param, String msg) {
        try {
            return new JSONObject().put("type", type).put("event", event).put("param", param).put("msg", msg).toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped to spare every caller a try block.
            throw new IllegalArgumentException(e);
        }
    }
}
