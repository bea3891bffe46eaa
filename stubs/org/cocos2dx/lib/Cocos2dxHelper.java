// Stand-in for the Cocos2d-x engine (not rebuilt): the host's activity and its GL thread. The
// stand-in has no GL thread, so GL work runs on the activity's UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    /**
     * Called on the UI thread, this runs the runnable at once, before it returns, unlike
     * Cocos2d-x, which always queues it.
     */
    public static void runOnGLThread(Runnable runnable) {
        sActivity.runOnUiThread(runnable);
    }
}
