package com.torsazo.android.common.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application for code that has no Context of its own. The Application hands
 * itself in through {@link #init(Application)} when it is created.
 */
public final class CommonUtils {

    private static Application application;

    private CommonUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
