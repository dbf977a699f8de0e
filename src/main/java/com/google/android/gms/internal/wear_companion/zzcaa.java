/*
 * Switch lookup table from SuccessOrFailure ordinals to case numbers, built once at class load.
 * SUCCESS becomes 1, FAILURE becomes 2, and any other constant stays 0.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;

public final class zzcaa {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$common$result$SuccessOrFailure;

    static {
        int[] map = new int[SuccessOrFailure.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, so the remaining mappings still
        // load.
        try {
            map[SuccessOrFailure.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SuccessOrFailure.FAILURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$common$result$SuccessOrFailure = map;
    }
}
