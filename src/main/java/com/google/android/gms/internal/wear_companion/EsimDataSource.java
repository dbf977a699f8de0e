/*
 * Suspending contract to fetch a token for a string value and to load state.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface EsimDataSource {
    Object fetchToken(String value, Continuation continuation);

    Object loadState(Continuation continuation);
}
