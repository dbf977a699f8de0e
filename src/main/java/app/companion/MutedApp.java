package app.companion;

import com.google.android.clockwork.api.common.settings.BlockingStatus;
import com.google.android.clockwork.api.common.settings.AccountType;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MutedApp extends GeneratedMessageLite implements MessageLiteOrBuilder {

    private static volatile Parser PARSER;
    static final MutedApp DEFAULT_INSTANCE;
    int bitField;
    int blockingStatus;
    int type;
    String packageName = "";

    private MutedApp() {
    }

    static {
        MutedApp mutedApp = new MutedApp();
        DEFAULT_INSTANCE = mutedApp;
        GeneratedMessageLite.registerDefaultInstance(MutedApp.class, mutedApp);
    }

    public static DisplaySettingBuilder newBuilder() {
        return (DisplaySettingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static void setPackageName(MutedApp message, String packageName) {
        // Rejects null.
        packageName.getClass();
        message.bitField |= 1;
        message.packageName = packageName;
    }

    static void setType(MutedApp message, AccountType type) {
        message.type = type.getNumber();
        message.bitField |= 2;
    }

    static void setBlockingStatus(MutedApp message, BlockingStatus blockingStatus) {
        message.blockingStatus = blockingStatus.getNumber();
        message.bitField |= 4;
    }

    public final BlockingStatus getBlockingStatus() {
        BlockingStatus forNumber = BlockingStatus.forNumber(blockingStatus);
        return forNumber == null ? BlockingStatus.BLOCKING_STATUS_UNKNOWN : forNumber;
    }

    public final AccountType getType() {
        AccountType forNumber = AccountType.forNumber(type);
        return forNumber == null ? AccountType.TYPE_UNKNOWN : forNumber;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        if (i == null) {
            throw null;
        }
        switch (SettingGroupMethodMap.ordinals[i.ordinal()]) {
            case 1:
                return new MutedApp();
            case 2:
                return new DisplaySettingBuilder(null);
            case 3:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u100c\u0001\u0003\u100c\u0002", new Object[]{"bitField", "packageName", "type", MutedAppTypeVerifier.INSTANCE, "blockingStatus", DisplayVerifier.INSTANCE});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MutedApp.class) {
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

    public final String getPackageName() {
        return packageName;
    }
}
