/*
 * Suspending sync of one watch by peer id, with two boolean flags.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface WatchSyncer {
    Object sync(String watchPeerId, boolean os, boolean cacheFirst, Continuation continuation);
}
