/*
 * Maps CdmPermissionSyncConsentStep.ConsentStatus ordinals to switch case numbers, APPROVED to 1
 * and DECLINED to 2.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep;

public final class CdmConsentStatusSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$setup$steps$cdmpermissionsync$CdmPermissionSyncConsentStep$ConsentStatus;

    static {
        // Sized by the enum's value count; unlisted constants stay 0, and each try swallows
        // NoSuchFieldError so a constant missing at run time leaves its slot 0 instead of failing
        // class initialization.
        int[] map = new int[CdmPermissionSyncConsentStep.ConsentStatus.values().length];
        try {
            map[CdmPermissionSyncConsentStep.ConsentStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CdmPermissionSyncConsentStep.ConsentStatus.DECLINED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$setup$steps$cdmpermissionsync$CdmPermissionSyncConsentStep$ConsentStatus = map;
    }
}
