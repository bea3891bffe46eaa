// Stand-in for the Cocos2d-x engine (not rebuilt): the game's script engine. No script runs; what
// the game is sent is kept, in order.
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> EVALUATED = new CopyOnWriteArrayList<>();

    public static void evalString(String script) {
        EVALUATED.add(script);
    }
}
