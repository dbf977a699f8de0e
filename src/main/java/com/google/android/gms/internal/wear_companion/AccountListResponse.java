package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

/** The watch's Google accounts, in the payload of its account list data item: repeated AccountEntry (field 1). */
public final class AccountListResponse extends GeneratedMessageLite<AccountListResponse, AccountListResponse.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<AccountListResponse> parser;
    static final AccountListResponse DEFAULT_INSTANCE = new AccountListResponse();
    private Internal.ProtobufList<AccountEntry> account = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(AccountListResponse.class, DEFAULT_INSTANCE);
    }

    private AccountListResponse() {
    }

    public static AccountListResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public List<AccountEntry> getAccountList() {
        return account;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AccountListResponse, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountListResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"account", AccountEntry.class};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AccountListResponse> result = parser;
                if (result == null) {
                    synchronized (AccountListResponse.class) {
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
