package app.companion;

import com.google.android.clockwork.api.common.settings.zzap;
import com.google.protobuf.Internal.EnumVerifier;

final class MutedAppTypeVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new MutedAppTypeVerifier();

    private MutedAppTypeVerifier() {
    }

    @Override
    public final boolean zza(int i) {
        return zzap.zzb(i) != null;
    }
}
