/*
 * Flow of watch-face events, plus a suspending handler for each session state.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface WatchFacesEvents {
    Flow getEvents();

    Object handleSessionState(WatchFacesSessionState status, Continuation continuation);
}
