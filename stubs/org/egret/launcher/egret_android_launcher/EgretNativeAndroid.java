// Stand-in for the Egret engine (not rebuilt): the bridge between the game's script and Java. No
// script runs: the script side is played through callFromScript, and what the game is sent is
// kept, in order, as "name:value".
package org.egret.launcher.egret_android_launcher;

import android.content.Context;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EgretNativeAndroid {
    public final List<String> sent = new CopyOnWriteArrayList<>();
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

    public EgretNativeAndroid(Context context) {
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    public void callExternalInterface(String name, String value) {
        sent.add(name + ":" + value);
    }

    /** The script calling the interface registered under name; an unknown name is dropped. */
    public void callFromScript(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = interfaces.get(name);
        if (nativeInterface != null) {
            nativeInterface.callback(message);
        }
    }
}
