package app.companion;

import com.google.android.clockwork.api.common.settings.zzn;
import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgyy;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class ModeSettingProto extends zzgyh implements zzhab {

    private static volatile zzhaj PARSER;
    static final ModeSettingProto DEFAULT_INSTANCE;
    private int bitField;
    private int mode;

    private ModeSettingProto() {}

    static {
        ModeSettingProto modeSettingProto = new ModeSettingProto();
        DEFAULT_INSTANCE = modeSettingProto;
        zzgyh.zzab(ModeSettingProto.class, modeSettingProto);
    }

    public static ModeSettingProto parseFrom(byte[] bytes) throws zzgyy {
        return (ModeSettingProto) zzgyh.zzR(DEFAULT_INSTANCE, bytes);
    }

    public final zzn getMode() {
        zzn forNumber = zzn.zzb(mode);
        return forNumber == null ? zzn.UNKNOWN : forNumber;
    }

    @Override
    protected final Object zzaj(int i, Object arg0, Object arg1) {
        if (i == 0) {
            throw null;
        }
        switch (ProtoEnumSwitchMap3.ordinalMap[i - 1]) {
            case 1:
                return new ModeSettingProto();
            case 2:
                return new ModeBuilder(null);
            case 3:
                return zzgyh.zzY(DEFAULT_INSTANCE, "", new Object[]{"", "", ModeEnumVerifier.INSTANCE});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzhaj parser = PARSER;
                if (parser == null) {
                    synchronized (ModeSettingProto.class) {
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
