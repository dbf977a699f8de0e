package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class ModeBuilder extends zzgyb implements zzhab {
    ModeBuilder(ProtoEnumSwitchMap3 protoEnumSwitchMap3) {
        super(ModeSettingProto.DEFAULT_INSTANCE);
    }
}
