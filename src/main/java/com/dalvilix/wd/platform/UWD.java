package com.dalvilix.wd.platform;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * The Activity of a Unity game, whose game object "WD" hears events in its sendCallBack method.
 */
public class UWD extends Activity {

    public void sendCallBack(int type, String event, int param, String msg) {
        // The Unity scene needs a game object named exactly "WD" with a sendCallBack method.
        UnityPlayer.UnitySendMessage("WD", "sendCallBack", WD.message(type, event, param, msg));
    }
}
