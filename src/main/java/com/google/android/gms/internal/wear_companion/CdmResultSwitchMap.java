/*
 * Maps CdmResult ordinals to switch case numbers: SUCCEEDED 1, USER_DENIED 2, FAILED 3,
 * CDM_NOT_AVAILABLE 4, while CANCELED and DISCOVERY_TIMEOUT stay 0.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CdmResult;

public final class CdmResultSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$companiondevicemanager$internal$CdmResult;

    static {
        // This numbering differs from CdmFailureSwitchMap, where FAILED is 1, so a switch must
        // read the table it was written against.
        int[] map = new int[CdmResult.values().length];
        try {
            map[CdmResult.SUCCEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CdmResult.USER_DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CdmResult.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CdmResult.CDM_NOT_AVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$companiondevicemanager$internal$CdmResult = map;
    }
}
