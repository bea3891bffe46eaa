package com.dalvilix.utils;

import android.content.Context;

/**
 * Finds resources by name in the host app's package, so the SDK needs no R class of its own.
 */
public class ResourceUtils {

    /**
     * getIdentifier returns 0 when no resource has that name and type, so callers must check for
     * 0.
     */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
