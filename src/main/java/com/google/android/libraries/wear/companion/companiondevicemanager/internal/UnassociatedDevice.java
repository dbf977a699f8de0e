/*
 * A stateless PreviousPairingStatus singleton. The private constructor makes INSTANCE the only
 * object, so comparing by identity against it works.
 */
package com.google.android.libraries.wear.companion.companiondevicemanager.internal;

public final class UnassociatedDevice extends CompanionDeviceAssociator.PreviousPairingStatus {
    public static final UnassociatedDevice INSTANCE = new UnassociatedDevice();

    private UnassociatedDevice() {
        super();
    }
}
