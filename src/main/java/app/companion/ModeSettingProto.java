package app.companion;

import com.google.android.clockwork.api.common.settings.LockScreenConfigurationStatus;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ModeSettingProto extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private static volatile Parser PARSER;
    static final ModeSettingProto DEFAULT_INSTANCE;
    private int bitField;
    private int mode;

    private ModeSettingProto() {}

    static {
        ModeSettingProto modeSettingProto = new ModeSettingProto();
        DEFAULT_INSTANCE = modeSettingProto;
        GeneratedMessageLite.registerDefaultInstance(ModeSettingProto.class, modeSettingProto);
    }

    public static ModeSettingProto parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public final LockScreenConfigurationStatus getMode() {
        LockScreenConfigurationStatus forNumber = LockScreenConfigurationStatus.forNumber(mode);
        return forNumber == null ? LockScreenConfigurationStatus.UNKNOWN : forNumber;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        if (i == null) {
            throw null;
        }
        switch (ModeSettingProtoMethodMap.ordinalMap[i.ordinal()]) {
            case 1:
                return new ModeSettingProto();
            case 2:
                return new ModeBuilder(null);
            case 3:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", new Object[]{"bitField", "mode", ModeEnumVerifier.INSTANCE});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModeSettingProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
