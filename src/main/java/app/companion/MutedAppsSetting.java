package app.companion;

import com.google.android.gms.internal.wear_companion.zzgvt;
import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzgyv;
import com.google.android.gms.internal.wear_companion.zzgyy;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

import java.util.List;

public final class MutedAppsSetting extends zzgyh implements zzhab {
    private static volatile zzhaj PARSER;
    static final MutedAppsSetting DEFAULT_INSTANCE;
    zzgyv legacyMutedApps = zzgyh.zzU();
    zzgyv mutedApps = zzgyh.zzU();

    private MutedAppsSetting() {
    }

    static {
        MutedAppsSetting mutedAppsSetting = new MutedAppsSetting();
        DEFAULT_INSTANCE = mutedAppsSetting;
        zzgyh.zzab(MutedAppsSetting.class, mutedAppsSetting);
    }

    public static SettingGroupBuilder newBuilder() {
        return (SettingGroupBuilder) DEFAULT_INSTANCE.zzN();
    }

    public static MutedAppsSetting parseFrom(byte[] bytes) throws zzgyy {
        return (MutedAppsSetting) zzgyh.zzR(DEFAULT_INSTANCE, bytes);
    }

    static void addAllLegacyMutedApps(MutedAppsSetting message, Iterable values) {
        zzgyv list = message.legacyMutedApps;
        // Copy the list first if it is still the shared immutable one.
        if (!list.zzc()) {
            message.legacyMutedApps = zzgyh.zzV(list);
        }
        zzgvt.zzH(values, message.legacyMutedApps);
    }

    static void addAllMutedApps(MutedAppsSetting message, Iterable values) {
        zzgyv list = message.mutedApps;
        if (!list.zzc()) {
            message.mutedApps = zzgyh.zzV(list);
        }
        zzgvt.zzH(values, message.mutedApps);
    }

    @Override
    protected final Object zzaj(int i, Object arg0, Object arg1) {
        if (i == 0) {
            throw null;
        }
        switch (SettingGroupMethodMap.ordinals[i - 1]) {
            case 1:
                return new MutedAppsSetting();
            case 2:
                return new SettingGroupBuilder(null);
            case 3:
                return zzgyh.zzY(DEFAULT_INSTANCE, "", new Object[]{"", "", MutedApp.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzhaj parser = PARSER;
                if (parser == null) {
                    synchronized (MutedAppsSetting.class) {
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

    public final List getMutedApps() {
        return this.mutedApps;
    }

    @Deprecated
    public final List getLegacyMutedApps() {
        return this.legacyMutedApps;
    }
}
