package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyr;
import com.google.android.clockwork.api.common.settings.zzn;

final class ModeEnumVerifier implements zzgyr {
    static final zzgyr INSTANCE = new ModeEnumVerifier();

    private ModeEnumVerifier() {
    }

    @Override
    public final boolean zza(int i) {
        return zzn.zzb(i) != null;
    }
}
