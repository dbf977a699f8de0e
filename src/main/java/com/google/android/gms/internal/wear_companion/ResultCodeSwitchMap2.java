/*
 * Lookup table from ResultCode ordinals to case numbers 1 to 9, in the order of the stores:
 * SUCCESS is 1 and UNSUPPORTED_PLAN is 9. It is sized by values(), so a ResultCode with no store
 * here keeps 0 and matches no numbered case. A constant absent at run time throws
 * NoSuchFieldError, which is caught so the remaining codes still map.
 */
package com.google.android.gms.internal.wear_companion;

public final class ResultCodeSwitchMap2 {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$ResultCode;

    static {
        int[] map = new int[ResultCode.values().length];
        try {
            map[ResultCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResultCode.UNKNOWN_FAILURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResultCode.UNSUPPORTED_CARRIER_APP_VERSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResultCode.UNSUPPORTED_WEAR_COMPANION_APP_VERSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResultCode.UNSUPPORTED_DEVICE_BUILD_VERSION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // TOO_MANY_DEVICES is case 6; its slot reads 6 whatever its ordinal is.
            map[ResultCode.TOO_MANY_DEVICES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResultCode.PHONE_ALREADY_PAIRED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResultCode.PHONE_SERVICE_NOT_ACTIVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResultCode.UNSUPPORTED_PLAN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$ResultCode = map;
    }
}
