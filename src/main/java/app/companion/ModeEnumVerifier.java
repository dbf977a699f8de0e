package app.companion;

import com.google.protobuf.Internal.EnumVerifier;
import com.google.android.clockwork.api.common.settings.zzn;

final class ModeEnumVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new ModeEnumVerifier();

    private ModeEnumVerifier() {
    }

    @Override
    public final boolean zza(int i) {
        return zzn.zzb(i) != null;
    }
}
