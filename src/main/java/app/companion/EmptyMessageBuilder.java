package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyb;
import com.google.android.gms.internal.wear_companion.zzhab;

public final class EmptyMessageBuilder extends zzgyb implements zzhab {
    EmptyMessageBuilder(ProtoEnumSwitchMap protoEnumSwitchMap) {
        super(EmptyMessage.DEFAULT_INSTANCE);
    }
}
