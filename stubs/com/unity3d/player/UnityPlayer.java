// Stand-in for the Unity engine (not rebuilt): messages to the game's objects. No scene runs;
// what the game is sent is kept, in order, as "object.method:message".
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        SENT.add(gameObject + "." + method + ":" + message);
    }
}
