/*
 * Maps CdmResult ordinals to switch case numbers 1 to 5 for FAILED, USER_DENIED,
 * CDM_NOT_AVAILABLE, CANCELED and DISCOVERY_TIMEOUT in that order; SUCCEEDED and any other
 * constant keep 0.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CdmResult;

public final class CdmFailureSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$companiondevicemanager$internal$CdmResult;

    static {
        // Each assignment has its own try, so a constant absent from the loaded CdmResult raises a
        // NoSuchFieldError that is swallowed, leaving only that slot 0 and the rest intact.
        int[] map = new int[CdmResult.values().length];
        try {
            map[CdmResult.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CdmResult.USER_DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CdmResult.CDM_NOT_AVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CdmResult.CANCELED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[CdmResult.DISCOVERY_TIMEOUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$companiondevicemanager$internal$CdmResult = map;
    }
}
