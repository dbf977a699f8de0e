package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface RequestHandler {
    /**
     * All three fetches suspend through the Continuation and return Object.
     */
    Object fetchAll(Continuation continuation);

    Object fetchLatest(Continuation continuation);

    Object fetchOne(Continuation continuation);
}
