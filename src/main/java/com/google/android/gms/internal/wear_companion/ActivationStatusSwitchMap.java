/*
 * Builds two lookup tables that turn enum ordinals into small case numbers, one indexed by
 * ActivationState ordinals and one by RequestType ordinals. Each table is sized to its enum's
 * values().length, and each listed constant gets a number counting up from 1, so an entry left at
 * 0 marks a constant with no case. A switch can index a table with a constant's ordinal() and
 * branch on the int it finds.
 */
package com.google.android.gms.internal.wear_companion;


/**
 * Maps enum ordinals to 1-based case numbers for switches over ActivationState and
 * RequestType, where 0 means no case.
 */
final class ActivationStatusSwitchMap {
    /**
     * Example: ACTIVATING maps to 2 and DEACTIVATED to 4, while any other ActivationState constant
     * keeps the default 0.
     */
    static final int[] $SwitchMap$com$google$android$libraries$wear$companion$odsa$flow$mnoe$api$result$ActivationServiceStatus = new int[ActivationState.values().length];
    static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$RequestType;

    static {
        // Each assignment sits in its own try. A constant missing from the enum at run time then
        // raises NoSuchFieldError for that entry alone, which stays 0 while the other entries are
        // still filled.
        try {
            $SwitchMap$com$google$android$libraries$wear$companion$odsa$flow$mnoe$api$result$ActivationServiceStatus[ActivationState.ACTIVATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$libraries$wear$companion$odsa$flow$mnoe$api$result$ActivationServiceStatus[ActivationState.ACTIVATING.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$google$android$libraries$wear$companion$odsa$flow$mnoe$api$result$ActivationServiceStatus[ActivationState.DEACTIVATED_NO_REUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$google$android$libraries$wear$companion$odsa$flow$mnoe$api$result$ActivationServiceStatus[ActivationState.DEACTIVATED.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$RequestType = new int[RequestType.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$wear_companion$RequestType[RequestType.CHECK_ELIGIBILITY.ordinal()] = 1;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$wear_companion$RequestType[RequestType.ACQUIRE_CONFIGURATION.ordinal()] = 2;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$google$android$gms$internal$wear_companion$RequestType[RequestType.MANAGE_SUBSCRIPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e7) {
        }
    }
}
