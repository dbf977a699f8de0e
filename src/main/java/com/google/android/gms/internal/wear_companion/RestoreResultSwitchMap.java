/*
 * Builds a table from RestoreResult ordinals to case numbers in this order:
 * RESTORE_STARTED_SUCCESSFULLY, RESTORE_PAUSED_FOR_WIFI, RESTORE_ABORTED and FAILED_TO_RESTORE.
 */
package com.google.android.gms.internal.wear_companion;

public final class RestoreResultSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$RestoreResult;

    static {
        // One slot per run-time constant; unlisted constants keep 0.
        int[] map = new int[RestoreResult.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so the later
        // entries still get filled.
        try {
            map[RestoreResult.RESTORE_STARTED_SUCCESSFULLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RestoreResult.RESTORE_PAUSED_FOR_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RestoreResult.RESTORE_ABORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RestoreResult.FAILED_TO_RESTORE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$RestoreResult = map;
    }
}
