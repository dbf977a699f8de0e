package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class ZoneOffsetProto extends zzgyh implements zzhab {

    private static volatile zzhaj PARSER;
    static final ZoneOffsetProto DEFAULT_INSTANCE;
    int bitField;
    int offset;

    private ZoneOffsetProto() {
    }

    static {
        ZoneOffsetProto zoneOffsetProto = new ZoneOffsetProto();
        DEFAULT_INSTANCE = zoneOffsetProto;
        zzgyh.zzab(ZoneOffsetProto.class, zoneOffsetProto);
    }

    public static ZoneOffsetBuilder newBuilder() {
        return (ZoneOffsetBuilder) DEFAULT_INSTANCE.zzN();
    }

    @Override
    protected final Object zzaj(int i, Object arg0, Object arg1) {
        if (i == 0) {
            throw null;
        }
        switch (ProtoEnumSwitchMap2.ordinalMap[i - 1]) {
            case 1:
                return new ZoneOffsetProto();
            case 2:
                return new ZoneOffsetBuilder(null);
            case 3:
                return zzgyh.zzY(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoInfo.lockTypeVerifier});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzhaj parser = PARSER;
                if (parser == null) {
                    synchronized (ZoneOffsetProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zzgyc(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
