/*
 * Maps ProvisioningMethod ordinals to case numbers: QR_CODE 1, FI 2, ODSA 3, DEFAULT_SMDP_SMDS 4.
 * The table is sized from values(). A constant absent at run time is caught as NoSuchFieldError
 * and leaves its slot 0, so it matches no numbered case.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod;

public final class ProvisioningMethodSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$esim$provisioning$ProvisioningMethod;

    static {
        int[] map = new int[ProvisioningMethod.values().length];
        try {
            map[ProvisioningMethod.QR_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProvisioningMethod.FI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProvisioningMethod.ODSA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProvisioningMethod.DEFAULT_SMDP_SMDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$esim$provisioning$ProvisioningMethod = map;
    }
}
