/*
 * Maps each CarrierType ordinal to a case number (TS43 1, MVS 2, Ericsson 3, Samsung 4), the same
 * numbers as the carrier table in AuthMechanismSwitchMaps. The array is sized from values(), and a
 * constant absent at run time is caught as NoSuchFieldError and leaves 0.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.esim.carrier.CarrierType;

public final class CarrierTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$esim$carrier$CarrierType;

    static {
        int[] map = new int[CarrierType.values().length];
        try {
            map[CarrierType.TS43.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CarrierType.MVS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CarrierType.Ericsson.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CarrierType.Samsung.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$esim$carrier$CarrierType = map;
    }
}
