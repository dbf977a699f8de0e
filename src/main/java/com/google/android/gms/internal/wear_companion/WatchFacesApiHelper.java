package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public final class WatchFacesApiHelper {
    static {
        // Reading the field initializes WatchFacesApi, so layers is already set before any helper
        // call runs.
        WatchFaceLayers layers = WatchFacesApi.layers;
    }

    // Captures a screenshot with the default options in place of the given ones.
    public static Object captureScreenshot(WatchFacesApi api, ScreenshotSpec spec, Iterable layerDrawables, ScreenshotOptions options, Continuation continuation, int defaultsMask, Object marker) {
        return api.captureScreenshot(spec, layerDrawables, WatchFaceLayers.getDefaultOptions(), continuation);
    }
}
