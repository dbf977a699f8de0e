package com.torsazo.android.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread for code that posts work there.
 */
public final class HandlerUtils {

    private static Handler handler;

    private HandlerUtils() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
