/*
 * Builds lookup tables, indexed by enum ordinal, that turn start and end session statuses into
 * small case numbers for switch statements. Each listed constant gets a code from 1 to 4; any
 * status not listed keeps 0 and so falls to a switch's default branch.
 */
package com.google.android.gms.internal.wear_companion;

public final class SessionStatusSwitchMaps {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$StartSessionStatus;
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$EndSessionStatus;

    static {
        // Sized from values() so every StartSessionStatus ordinal has a slot, even one never
        // assigned.
        int[] startStatuses = new int[StartSessionStatus.values().length];
        // Each assignment has its own try, so a constant absent at runtime raises NoSuchFieldError
        // and skips only that slot.
        try {
            startStatuses[StartSessionStatus.START_SESSION_FAILED_OTHER_SESSION_IN_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            startStatuses[StartSessionStatus.START_SESSION_FAILED_INVALID_ARGUMENTS_PASSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            startStatuses[StartSessionStatus.START_SESSION_FAILED_COULD_NOT_BIND_TO_WATCH_FACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The four start failures take codes 1 to 4 in the order listed here.
            startStatuses[StartSessionStatus.START_SESSION_FAILED_HEADLESS_WATCH_FACE_NOT_AVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$StartSessionStatus = startStatuses;
        // Built the same way for EndSessionStatus.
        int[] endStatuses = new int[EndSessionStatus.values().length];
        try {
            // END_STATUS_COMMITTED maps to 1, and the three abort reasons take 2 to 4, so
            // END_STATUS_ABORTED_MANUALLY gives 4.
            endStatuses[EndSessionStatus.END_STATUS_COMMITTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            endStatuses[EndSessionStatus.END_STATUS_ABORTED_UNKNOWN_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            endStatuses[EndSessionStatus.END_STATUS_ABORTED_PREEMPTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            endStatuses[EndSessionStatus.END_STATUS_ABORTED_MANUALLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$EndSessionStatus = endStatuses;
        int[] transferredStatuses = new int[StartTransferredSessionStatus.values().length];
        try {
            transferredStatuses[StartTransferredSessionStatus.START_TRANSFERRED_SESSION_FAILED_COULD_NOT_BIND_TO_WATCH_FACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            transferredStatuses[StartTransferredSessionStatus.START_TRANSFERRED_SESSION_FAILED_INVALID_ARGUMENTS_PASSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            transferredStatuses[StartTransferredSessionStatus.START_TRANSFERRED_SESSION_FAILED_HEADLESS_WATCH_FACE_NOT_AVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
