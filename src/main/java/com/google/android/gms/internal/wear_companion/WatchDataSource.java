/*
 * Suspending fetch of data, plus a shared flow of later updates.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;

public interface WatchDataSource {
    Object fetch(Continuation continuation);

    SharedFlow getUpdates();
}
