package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.lockscreen.LockScreenType;
import flow.b_2;
import kotlin.coroutines.Continuation;

public interface LockScreenController {
    b_2 observeLockScreen(String id, LockScreenType type);

    Object prepareLockScreen(Continuation continuation);
}
