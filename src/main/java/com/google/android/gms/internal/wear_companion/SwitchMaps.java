/*
 * Builds three ordinal-to-label arrays at class load, for PhoneSwitchingAvailability,
 * SyncRequestStatus and zzbzd, in that order. Each is sized to its enum's values().length. Listed
 * constants get labels counting from 1, and any other slot stays 0.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability;

// Ordinal lookup tables used by enum switches.
public final class SwitchMaps {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$phoneswitching$PhoneSwitchingAvailability;
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$SyncRequestStatus;
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$NodeRequestError;

    static {
        // Only AVAILABLE (1) and NO_GOOGLE_ACCOUNT (2) get labels; other availability values keep
        // 0.
        int[] availabilityMap = new int[PhoneSwitchingAvailability.values().length];
        // A NoSuchFieldError from a constant missing at runtime is caught per store. It clears
        // only that slot, and the next store still runs.
        try {
            availabilityMap[PhoneSwitchingAvailability.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            availabilityMap[PhoneSwitchingAvailability.NO_GOOGLE_ACCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$libraries$wear$companion$phoneswitching$PhoneSwitchingAvailability = availabilityMap;
        // Labels are COMPLETE 1, PENDING 2, LOW_BATTERY 3 and USER_DECLINED 4.
        int[] statusMap = new int[SyncRequestStatus.values().length];
        try {
            statusMap[SyncRequestStatus.COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[SyncRequestStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[SyncRequestStatus.LOW_BATTERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[SyncRequestStatus.USER_DECLINED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$SyncRequestStatus = statusMap;
        // If a zzbzd constant is absent, only its entry is lost, and the other three
        // still map.
        int[] errorMap = new int[zzbzd.values().length];
        try {
            // Labels are UNKNOWN 1, TIMEOUT 2, TARGET_NODE_NOT_CONNECTED 3 and INVALID_TARGET_NODE
            // 4.
            errorMap[zzbzd.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorMap[zzbzd.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorMap[zzbzd.TARGET_NODE_NOT_CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorMap[zzbzd.INVALID_TARGET_NODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The zzbzd table is stored in the field named for NodeRequestError.
        $SwitchMap$com$google$android$gms$internal$wear_companion$NodeRequestError = errorMap;
    }
}
