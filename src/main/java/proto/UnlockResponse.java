package proto;

import com.google.android.clockwork.api.common.settings.UnlockResult;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.EnumVerifier;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The watch's answer to an unlock asked for during a lock screen change: field 1, the result. */
public final class UnlockResponse extends GeneratedMessageLite<UnlockResponse, UnlockResponse.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<UnlockResponse> parser;
    static final UnlockResponse DEFAULT_INSTANCE = new UnlockResponse();
    private static final EnumVerifier RESULT_VERIFIER = number -> UnlockResult.forNumber(number) != null;
    private int bitField0;
    private int result;

    static {
        GeneratedMessageLite.registerDefaultInstance(UnlockResponse.class, DEFAULT_INSTANCE);
    }

    private UnlockResponse() {
    }

    public static UnlockResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public UnlockResult getResult() {
        UnlockResult value = UnlockResult.forNumber(result);
        return value == null ? UnlockResult.UNKNOWN : value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnlockResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000",
                        new Object[]{"bitField0", "result", RESULT_VERIFIER});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnlockResponse> current = parser;
                if (current == null) {
                    synchronized (UnlockResponse.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = current;
                        }
                    }
                }
                return current;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnlockResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
