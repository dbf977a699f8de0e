package com.torsazo.companion.sos.base;

import java.util.Set;

import appservice.AppService;
import dagger.Lazy;
import rq.Device;

/** Members injector of {@link App}: its app service and its initializers. */
public final class AppInjector {
    private AppInjector() {
    }

    public static void injectAppService(App app, Lazy<AppService> appService) {
        app.appService = appService;
    }

    public static void injectInitializers(App app, Lazy<Set<Device>> initializers) {
        app.initializers = initializers;
    }
}
