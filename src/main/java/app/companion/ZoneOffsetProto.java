package app.companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ZoneOffsetProto extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private static volatile Parser PARSER;
    static final ZoneOffsetProto DEFAULT_INSTANCE;
    int bitField;
    int offset;

    private ZoneOffsetProto() {
    }

    static {
        ZoneOffsetProto zoneOffsetProto = new ZoneOffsetProto();
        DEFAULT_INSTANCE = zoneOffsetProto;
        GeneratedMessageLite.registerDefaultInstance(ZoneOffsetProto.class, zoneOffsetProto);
    }

    public static ZoneOffsetBuilder newBuilder() {
        return (ZoneOffsetBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        if (i == null) {
            throw null;
        }
        switch (ZoneOffsetMethodMap.ordinalMap[i.ordinal()]) {
            case 1:
                return new ZoneOffsetProto();
            case 2:
                return new ZoneOffsetBuilder(null);
            case 3:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", new Object[]{"bitField", "offset", WatchSettingVerifier.INSTANCE});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ZoneOffsetProto.class) {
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
