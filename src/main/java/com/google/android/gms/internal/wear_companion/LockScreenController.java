package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.lockscreen.LockScreenType;
import flow.b_2;
import xs.a_2;

public interface LockScreenController {
    b_2 observeLockScreen(String id, LockScreenType type);

    Object prepareLockScreen(a_2 continuation);
}
