/*
 * Creates a new AppService for the given context on each call to provide.
 */
package com.torsazo.companion.sos.base;

import android.content.Context;

import appservice.AppService;

/** Provides the application's {@link AppService}. */
public final class AppServiceProvider {
    private AppServiceProvider() {
    }

    public static AppService provide(Context context) {
        return new AppService(context);
    }
}
