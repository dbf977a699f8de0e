package app.companion;

import com.google.android.clockwork.api.common.settings.zzap;
import com.google.android.gms.internal.wear_companion.zzgyr;

final class MutedAppTypeVerifier implements zzgyr {
    static final zzgyr INSTANCE = new MutedAppTypeVerifier();

    private MutedAppTypeVerifier() {
    }

    @Override
    public final boolean zza(int i) {
        return zzap.zzb(i) != null;
    }
}
