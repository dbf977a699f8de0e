package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator.PreviousPairingStatus;
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.DevicePlatform;
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.Paired;
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.UnassociatedDevice;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class CdmScanFilter {
    private static final String zza = LogFlags.truncateTag("CdmScanFilter");

    static {
        TagValidator.validateTag(zza);
    }

    public static final PreviousPairingStatus zza(byte b) {
        String tag = zza;
        if (Log.isLoggable(tag, Log.INFO)) {
            // Log.isLoggable level 4 is INFO. The message is split into chunks of at most 4064
            // minus the tag length, so tag plus chunk never exceeds 4064 characters.
            Iterator<String> it = StringsKt.chunked("watchPairingData=" + ((int) b), 4064 - tag.length()).iterator();
            while (it.hasNext()) {
                Log.i(tag, it.next());
            }
        }
        // Only the two low bits count. For example, 14 & 3 = 2 gives IOS, 7 & 3 = 3 gives ANDROID,
        // and 0 or 1 gives UnassociatedDevice.
        int bits = b & 0b00000011;
        return bits == 2 ? new Paired(DevicePlatform.IOS) : bits == 3 ? new Paired(DevicePlatform.ANDROID) : UnassociatedDevice.INSTANCE;
    }

    public static final PreviousPairingStatus zzb(byte[] data) {
        // Null, short or pre-7 data (first byte below 7) gives UnassociatedDevice. Otherwise the
        // result depends on the byte at index 7.
        if (data == null || data.length < 8 || data[0] < 7) {
            return UnassociatedDevice.INSTANCE;
        }
        return zza(data[7]);
    }
}
