/*
 * Keeps a ResultHolder in step with screen and unlock broadcasts. Each of the three handled
 * actions writes a boolean, and any other action writes nothing. A null intent or a null action
 * counts as unknown and only produces a warning log.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import kotlin.text.StringsKt;
import result.ResultHolder;

public final class zzdhj extends BroadcastReceiver {
    final ResultHolder zza;
    final zzdhr zzb;

    zzdhj(ResultHolder resultHolder, zzdhr filterModel) {
        this.zza = resultHolder;
        this.zzb = filterModel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = (intent != null) ? intent.getAction() : null;

        // The null check has to come first because a Java switch on a null string throws
        // NullPointerException.
        if (action != null) {
            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    // Screen on: the value follows the keyguard state
                    boolean keyguardLocked = zzdhr.zzb(zzb).isKeyguardLocked();
                    zza.setValue(keyguardLocked);
                    return;

                case Intent.ACTION_SCREEN_OFF:
                    // Screen off -> true
                    zza.setValue(true);
                    return;

                case Intent.ACTION_USER_PRESENT:
                    // User unlocked device -> false
                    zza.setValue(false);
                    return;
            }
        }

        // Fallback logging for unknown actions
        String tag = zzdhs.zza();
        if (Log.isLoggable(tag, Log.WARN)) {
            String actionStr = (intent != null) ? intent.getAction() : null;
            String message = "Unknown action: " + actionStr;
            // Each Log.w call carries at most 4064 minus the tag length characters. With a
            // 20-character tag, a 9000-character message goes out as chunks of 4044, 4044 and 912.
            int maxLen = 4064 - tag.length();
            for (String chunk : StringsKt.chunked(message, maxLen)) {
                Log.w(tag, chunk);
            }
        }
    }
}
