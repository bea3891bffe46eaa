package com.dalvilix.wd.platform;

import android.app.Activity;
import android.os.Bundle;

import org.egret.launcher.egret_android_launcher.EgretNativeAndroid;

/**
 * The Activity of an Egret game. The script calls the channel's external interfaces, which the
 * channel registers in setChannelExternalInterfaces, and hears events on "sendCallBack".
 */
public abstract class EWD extends Activity {

    public EgretNativeAndroid mNativeAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate first. mNativeAndroid must exist before the channel
        // registers its interfaces on it.
        super.onCreate(savedInstanceState);
        mNativeAndroid = new EgretNativeAndroid(this);
        setChannelExternalInterfaces();
    }

    protected abstract void setChannelExternalInterfaces();

    public void sendCallBack(int type, String event, int param, String msg) {
        // Sends the same JSON text as the Cocos2d-x and Unity bridges.
        mNativeAndroid.callExternalInterface("sendCallBack", WD.message(type, event, param, msg));
    }
}
