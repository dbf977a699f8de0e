package app.incomingcall.handler;

import com.google.android.gms.internal.wear_companion.zzatx;
import com.google.android.gms.internal.wear_companion.zzauc;

public final class IncomingCallMessageListenerKey {
    private static final String key;

    static {
        // Computed once at class load; zzauc.zza runs on the tag before it is stored.
        String tagId = zzatx.zza("IncomingCallMsgLstnr");
        zzauc.zza(tagId);
        key = tagId;
    }

    public static final String getKey() {
        return key;
    }
}
