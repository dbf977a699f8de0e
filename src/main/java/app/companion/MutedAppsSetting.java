package app.companion;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class MutedAppsSetting extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    static final MutedAppsSetting DEFAULT_INSTANCE;
    ProtobufList legacyMutedApps = GeneratedMessageLite.emptyProtobufList();
    ProtobufList mutedApps = GeneratedMessageLite.emptyProtobufList();

    private MutedAppsSetting() {
    }

    static {
        MutedAppsSetting mutedAppsSetting = new MutedAppsSetting();
        DEFAULT_INSTANCE = mutedAppsSetting;
        GeneratedMessageLite.registerDefaultInstance(MutedAppsSetting.class, mutedAppsSetting);
    }

    public static SettingGroupBuilder newBuilder() {
        return (SettingGroupBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MutedAppsSetting parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    static void addAllLegacyMutedApps(MutedAppsSetting message, Iterable values) {
        ProtobufList list = message.legacyMutedApps;
        // Copy the list first if it is still the shared immutable one.
        if (!list.isModifiable()) {
            message.legacyMutedApps = GeneratedMessageLite.mutableCopy(list);
        }
        AbstractMessageLite.addAll(values, message.legacyMutedApps);
    }

    static void addAllMutedApps(MutedAppsSetting message, Iterable values) {
        ProtobufList list = message.mutedApps;
        if (!list.isModifiable()) {
            message.mutedApps = GeneratedMessageLite.mutableCopy(list);
        }
        AbstractMessageLite.addAll(values, message.mutedApps);
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        if (i == null) {
            throw null;
        }
        switch (SettingGroupMethodMap.ordinals[i.ordinal()]) {
            case 1:
                return new MutedAppsSetting();
            case 2:
                return new SettingGroupBuilder(null);
            case 3:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u021a\u0002\u001b", new Object[]{"legacyMutedApps", "mutedApps", MutedApp.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MutedAppsSetting.class) {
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

    public final List<MutedApp> getAppList() {
        return this.mutedApps;
    }

    @Deprecated
    public final List<String> getPackageNameList() {
        return this.legacyMutedApps;
    }
}
