/*
 * Contract for a cancellable session that is started by a suspending call, can be given an error
 * string, and exposes its result.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import flow.x0_2;

public interface FrpSetupSession {
    x0_2 getResult();

    void setError(String str);

    Object start(Continuation continuation);

    void cancel();
}
