package app.companion;

import com.google.android.clockwork.api.common.settings.zzab;
import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class ZoneOffsetBuilder extends zzgyb implements zzhab {

    private ZoneOffsetBuilder() {
        super(ZoneOffsetProto.DEFAULT_INSTANCE);
    }

    public final ZoneOffsetBuilder setOffset(zzab lockType) {
        zzJ();
        ZoneOffsetProto message = (ZoneOffsetProto) zza;
        message.offset = lockType.zza();
        message.bitField |= 1;
        return this;
    }

    ZoneOffsetBuilder(ProtoEnumSwitchMap2 protoEnumSwitchMap) {
        super(ZoneOffsetProto.DEFAULT_INSTANCE);
    }
}
