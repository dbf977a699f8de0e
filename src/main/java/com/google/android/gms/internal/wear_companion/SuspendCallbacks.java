/*
 * Contract with suspending read and write calls, each taking a Kotlin Continuation, and a shared
 * NoOpMarker2 constant.
 */
package com.google.android.gms.internal.wear_companion;

public interface SuspendCallbacks {
    public static final NoOpMarker2 marker = NoOpMarker2.INSTANCE;

    Object read(kotlin.coroutines.Continuation continuation);

    Object write(kotlin.coroutines.Continuation continuation);
}
