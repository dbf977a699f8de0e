package app.companion;

import com.google.android.gms.internal.wear_companion.zzgyc;
import com.google.android.gms.internal.wear_companion.zzgyh;
import com.google.android.gms.internal.wear_companion.zzhab;
import com.google.android.gms.internal.wear_companion.zzhaj;

public final class EmptyMessage extends zzgyh implements zzhab {

    private static volatile zzhaj PARSER;
    static final EmptyMessage DEFAULT_INSTANCE;

    private EmptyMessage() {
    }

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        zzgyh.zzab(EmptyMessage.class, emptyMessage);
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object zzaj(int i, Object arg0, Object arg1) {
        if (i == 0) {
            throw null;
        }
        switch (ProtoEnumSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new EmptyMessage();
            case 2:
                return new EmptyMessageBuilder(null);
            case 3:
                return zzgyh.zzY(DEFAULT_INSTANCE, "", null);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzhaj parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyMessage.class) {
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
