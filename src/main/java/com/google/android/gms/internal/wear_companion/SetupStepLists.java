/*
 * Keeps fixed, ordered lists of setup step types, one per setup flow. They are built once in a
 * static block and returned by a singleton's getters. The four Bluetooth-side lists each start
 * with TERMS_OF_SERVICE and BLUETOOTH_PERMISSION, then differ in how the watch is found and
 * linked. The full, permission and Wi-Fi lists start at WATCH_CONNECTION and end with DONE, while
 * the emulator list starts with TERMS_OF_SERVICE and has no DONE. Each getter returns the same
 * list object on every call, so all callers share it.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.setup.StepType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SetupStepLists {
    /**
     * The only instance. The private constructor prevents others, and every list is static, so the
     * instance only gives access through the getters.
     */
    public static final SetupStepLists INSTANCE = new SetupStepLists();
    private static final List<StepType> bluetoothSetupSteps;
    private static final List<StepType> emulatorSteps;
    private static final List<StepType> permissionSteps;
    private static final List<StepType> cdmSetupSteps;
    private static final List<StepType> wifiSteps;
    private static final List<StepType> pairingSteps;
    private static final List<StepType> allSteps;
    private static final List<StepType> companionSteps;

    public final List<StepType> getCdmSetupSteps() {
        return cdmSetupSteps;
    }

    public final List<StepType> getWifiSteps() {
        return wifiSteps;
    }

    public final List<StepType> getAllSteps() {
        return allSteps;
    }

    public final List<StepType> getBluetoothSetupSteps() {
        return bluetoothSetupSteps;
    }

    public final List<StepType> getPairingSteps() {
        return pairingSteps;
    }

    public final List<StepType> getEmulatorSteps() {
        return emulatorSteps;
    }

    public final List<StepType> getCompanionSteps() {
        return companionSteps;
    }

    private SetupStepLists() {
    }

    static {
        // The full flow has 18 steps, from WATCH_CONNECTION to DONE. It contains no
        // TERMS_OF_SERVICE, Bluetooth or WIFI_CONNECTION step.
        allSteps = CollectionsKt.listOf(new StepType[]{
                StepType.WATCH_CONNECTION,
                StepType.PHONE_SWITCHING,
                StepType.GOOGLE_ACCOUNTS,
                StepType.GMS_CHECK_IN,
                StepType.SECONDARY_TERMS_OF_SERVICE,
                StepType.RESTORE,
                StepType.GOOGLE_ASSISTANT,
                StepType.LOCK_SCREEN,
                StepType.APP_INSTALL,
                StepType.CDM_PERMISSION_SYNC_CONSENT,
                StepType.DISABLE_BATTERY_OPTIMIZATION,
                StepType.CALENDAR_PERMISSION,
                StepType.CONTACTS_PERMISSION,
                StepType.PHONE_PERMISSION,
                StepType.SMS_PERMISSION,
                StepType.NOTIFICATION_ACCESS,
                StepType.DAY_ZERO_OTA_UPDATE,
                StepType.DONE
        });

        // Ten steps drawn from allSteps in the same relative order. It keeps connection, lock
        // screen, battery, the consent and permission steps, and DONE.
        permissionSteps = CollectionsKt.listOf(new StepType[]{
                StepType.WATCH_CONNECTION,
                StepType.LOCK_SCREEN,
                StepType.CDM_PERMISSION_SYNC_CONSENT,
                StepType.DISABLE_BATTERY_OPTIMIZATION,
                StepType.CALENDAR_PERMISSION,
                StepType.CONTACTS_PERMISSION,
                StepType.PHONE_PERMISSION,
                StepType.SMS_PERMISSION,
                StepType.NOTIFICATION_ACCESS,
                StepType.DONE
        });

        // The only list with WIFI_CONNECTION, placed right after WATCH_CONNECTION. It then keeps
        // the account, check-in and OTA steps from allSteps.
        wifiSteps = CollectionsKt.listOf(new StepType[]{
                StepType.WATCH_CONNECTION,
                StepType.WIFI_CONNECTION,
                StepType.GOOGLE_ACCOUNTS,
                StepType.GMS_CHECK_IN,
                StepType.DAY_ZERO_OTA_UPDATE,
                StepType.DONE
        });

        // Six steps. Unlike cdmSetupSteps it asks for LOCATION_PERMISSION and uses DISCOVERY, and
        // it ends with COMPANION_DEVICE_MANAGER_ASSOCIATION after PAIRING.
        bluetoothSetupSteps = CollectionsKt.listOf(new StepType[]{
                StepType.TERMS_OF_SERVICE,
                StepType.BLUETOOTH_PERMISSION,
                StepType.LOCATION_PERMISSION,
                StepType.DISCOVERY,
                StepType.PAIRING,
                StepType.COMPANION_DEVICE_MANAGER_ASSOCIATION
        });

        // Uses CDM_DISCOVERY without LOCATION_PERMISSION and ends at PAIRING, with no association
        // step.
        cdmSetupSteps = CollectionsKt.listOf(new StepType[]{
                StepType.TERMS_OF_SERVICE,
                StepType.BLUETOOTH_PERMISSION,
                StepType.CDM_DISCOVERY,
                StepType.PAIRING
        });

        // The shortest list at three steps. It has no discovery or pairing and goes straight from
        // Bluetooth permission to association.
        companionSteps = CollectionsKt.listOf(new StepType[]{
                StepType.TERMS_OF_SERVICE,
                StepType.BLUETOOTH_PERMISSION,
                StepType.COMPANION_DEVICE_MANAGER_ASSOCIATION
        });

        // Matches bluetoothSetupSteps with LOCATION_PERMISSION and DISCOVERY removed.
        pairingSteps = CollectionsKt.listOf(new StepType[]{
                StepType.TERMS_OF_SERVICE,
                StepType.BLUETOOTH_PERMISSION,
                StepType.PAIRING,
                StepType.COMPANION_DEVICE_MANAGER_ASSOCIATION
        });

        // Swaps WATCH_CONNECTION for EMULATOR_CONNECTION and keeps the account, battery and
        // permission steps. It has no check-in, lock screen, OTA or DONE step.
        emulatorSteps = CollectionsKt.listOf(new StepType[]{
                StepType.TERMS_OF_SERVICE,
                StepType.EMULATOR_CONNECTION,
                StepType.GOOGLE_ACCOUNTS,
                StepType.DISABLE_BATTERY_OPTIMIZATION,
                StepType.CALENDAR_PERMISSION,
                StepType.CONTACTS_PERMISSION,
                StepType.PHONE_PERMISSION,
                StepType.SMS_PERMISSION,
                StepType.NOTIFICATION_ACCESS
        });
    }
}
