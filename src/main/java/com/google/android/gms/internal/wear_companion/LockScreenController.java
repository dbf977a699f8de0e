/*
 * Lock-screen contract: observeLockScreen returns a Flow for an id and a LockScreenType, and
 * prepareLockScreen is a suspend call that takes a Continuation.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.lockscreen.LockScreenType;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface LockScreenController {
    Flow observeLockScreen(String id, LockScreenType type);

    Object prepareLockScreen(Continuation continuation);
}
