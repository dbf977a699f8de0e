package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** The watch's reply to a remove-accounts request: its status (field 1) and the accounts it names (field 2). */
public final class RemoveAccountsResponse extends GeneratedMessageLite<RemoveAccountsResponse, RemoveAccountsResponse.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<RemoveAccountsResponse> parser;
    static final RemoveAccountsResponse DEFAULT_INSTANCE = new RemoveAccountsResponse();
    private int status;
    private Internal.ProtobufList<AccountEntry> accounts = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoveAccountsResponse.class, DEFAULT_INSTANCE);
    }

    private RemoveAccountsResponse() {
    }

    public RemoveAccountsStatus getStatus() {
        return RemoveAccountsStatus.forNumber(status);
    }

    public java.util.List<AccountEntry> getAccountsList() {
        return accounts;
    }

    public static RemoveAccountsResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoveAccountsResponse, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoveAccountsResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"status", "accounts", AccountEntry.class};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\f\u0002\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoveAccountsResponse> result = parser;
                if (result == null) {
                    synchronized (RemoveAccountsResponse.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
