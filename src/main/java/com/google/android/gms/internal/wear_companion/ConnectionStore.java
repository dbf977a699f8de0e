/*
 * Declares storage operations for connection-type entities in the compiled form of Kotlin suspend
 * functions. Each takes a Continuation and returns Object.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ConnectionStore {
    Object replaceAll(List entities, Continuation continuation);

    Object findByAddress(String address, Continuation continuation);

    Object save(ConnectionTypeEntity entity, Continuation continuation);
}
