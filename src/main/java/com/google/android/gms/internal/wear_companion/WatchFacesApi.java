/*
 * Suspending watch-face session operations: open and end a session, and capture a screenshot or a
 * region. The session state can be observed as a StateFlow.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import observable.StateFlow;

public interface WatchFacesApi {
    /**
     * Interface constant, shared by all implementers, that points at the WatchFaceLayers
     * singleton.
     */
    WatchFaceLayers layers = WatchFaceLayers.INSTANCE;

    StateFlow getSessionState();

    Object openSession(Continuation continuation);

    Object endSession(SessionEndReason reason, Continuation continuation);

    Object captureScreenshot(ScreenshotSpec screenshotSpec, Iterable layerDrawables, ScreenshotOptions options, Continuation continuation);

    Object captureRegion(int x1, int x2, int width, int height, Continuation continuation);
}
