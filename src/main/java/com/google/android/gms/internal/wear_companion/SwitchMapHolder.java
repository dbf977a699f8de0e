/*
 * Turns UnlockResult ordinals into fixed case numbers: UNKNOWN is 1, WRONG_CREDENTIAL 2, CANCELLED
 * 3 and UNLOCKED 4. Each entry catches its own NoSuchFieldError, so constants that are not listed
 * or are absent from the loaded enum leave their slot at 0.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.clockwork.api.common.settings.UnlockResult;

public final class SwitchMapHolder {
    public static final int[] $SwitchMap$com$google$android$clockwork$api$common$settings$UnlockResult;

    static {
        int[] map = new int[UnlockResult.values().length];
        try {
            map[UnlockResult.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UnlockResult.WRONG_CREDENTIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[UnlockResult.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[UnlockResult.UNLOCKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$clockwork$api$common$settings$UnlockResult = map;
    }
}
