/*
 * Two lookup tables that turn LockScreenType and LockType ordinals into fixed case numbers for
 * switches over those enums, so the numbers stay stable if the enums' declaration order changes.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.clockwork.api.common.settings.LockType;
import com.google.android.libraries.wear.companion.lockscreen.LockScreenType;

public final class LockScreenSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$lockscreen$LockScreenType;
    public static final int[] $SwitchMap$com$google$android$clockwork$api$common$settings$LockType;

    static {
        // LockScreenType table: NONE is 1, PIN is 2 and GESTURE is 3; any other constant stays 0,
        // a value no entry here uses.
        int[] typeMap = new int[LockScreenType.values().length];
        try {
            // Each entry has its own try so a constant absent from the loaded enum only leaves its
            // slot at 0.
            typeMap[LockScreenType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[LockScreenType.PIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[LockScreenType.GESTURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$lockscreen$LockScreenType = typeMap;
        // The LockType table adds UNKNOWN as 1, which moves NONE, PIN and GESTURE to 2, 3 and 4,
        // so the same name gets a different number in each table.
        int[] lockTypeMap = new int[LockType.values().length];
        try {
            lockTypeMap[LockType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lockTypeMap[LockType.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lockTypeMap[LockType.PIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            lockTypeMap[LockType.GESTURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$clockwork$api$common$settings$LockType = lockTypeMap;
    }
}
