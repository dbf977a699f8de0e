package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** A request to remove accounts from the watch: the accounts (field 1). */
public final class RemoveAccountsRequest extends GeneratedMessageLite<RemoveAccountsRequest, RemoveAccountsRequest.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<RemoveAccountsRequest> parser;
    static final RemoveAccountsRequest DEFAULT_INSTANCE = new RemoveAccountsRequest();
    private Internal.ProtobufList<AccountEntry> accounts = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoveAccountsRequest.class, DEFAULT_INSTANCE);
    }

    private RemoveAccountsRequest() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoveAccountsRequest, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addAccount(AccountEntry value) {
            copyOnWrite();
            if (!instance.accounts.isModifiable()) {
                instance.accounts = mutableCopy(instance.accounts);
            }
            instance.accounts.add(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoveAccountsRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"accounts", AccountEntry.class};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RemoveAccountsRequest> result = parser;
                if (result == null) {
                    synchronized (RemoveAccountsRequest.class) {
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
