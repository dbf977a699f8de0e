package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public final class WatchFacesApiHelper {
    static {
        // Reading the field initializes WatchFacesApi, so layers is already set before any helper
        // call runs.
        WatchFaceLayers layers = WatchFacesApi.layers;
    }

    // Captures a screenshot, using the default options when the mask asks for them.
    public static Object captureScreenshot(WatchFacesApi api, ScreenshotSpec spec, Iterable layerDrawables, ScreenshotOptions options, Continuation continuation, int defaultsMask, Object marker) {
        if ((defaultsMask & 4) != 0) {
            options = WatchFaceLayers.getDefaultOptions();
        }
        return api.captureScreenshot(spec, layerDrawables, options, continuation);
    }
}
