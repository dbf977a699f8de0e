package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.a_2;
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.c_2;
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.d_2;
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.zzf;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class zzbte {
    private static final String zza = LogFlags.truncateTag("CdmScanFilter");

    static {
        TagValidator.validateTag(zza);
    }

    public static final a_2.a_3 zza(byte b) {
        String tag = zza;
        if (Log.isLoggable(tag, 4)) {
            // Log.isLoggable level 4 is INFO. The message is split into chunks of at most 4064
            // minus the tag length, so tag plus chunk never exceeds 4064 characters.
            Iterator<String> it = StringsKt.chunked("watchPairingData=" + ((int) b), 4064 - tag.length()).iterator();
            while (it.hasNext()) {
                Log.i(tag, it.next());
            }
        }
        // Only the two low bits count. For example, 14 & 3 = 2 gives IOS, 7 & 3 = 3 gives ANDROID,
        // and 0 or 1 gives c_2.a.
        int bits = b & 0b00000011;
        return bits == 2 ? new d_2(zzf.IOS) : bits == 3 ? new d_2(zzf.ANDROID) : c_2.a;
    }

    public static final a_2.a_3 zzb(byte[] data) {
        // Null data gives c_2.a. Otherwise the result depends on the byte at index 7.
        if (data == null || data[0] < 7) {
            return c_2.a;
        }
        return zza(data[7]);
    }
}
