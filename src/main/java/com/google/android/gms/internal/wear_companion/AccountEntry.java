package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/** One Google account on the watch: its email (field 1) and account type (field 2). */
public final class AccountEntry extends GeneratedMessageLite<AccountEntry, AccountEntry.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<AccountEntry> parser;
    static final AccountEntry DEFAULT_INSTANCE = new AccountEntry();
    private int bitField0;
    private String accountEmail = "";
    private String type = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(AccountEntry.class, DEFAULT_INSTANCE);
    }

    private AccountEntry() {
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getType() {
        return type;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AccountEntry, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAccountEmail(String value) {
            copyOnWrite();
            instance.accountEmail = value;
            instance.bitField0 |= 1;
            return this;
        }

        public Builder setType(String value) {
            copyOnWrite();
            instance.type = value;
            instance.bitField0 |= 2;
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountEntry();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0", "accountEmail", "type"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AccountEntry> result = parser;
                if (result == null) {
                    synchronized (AccountEntry.class) {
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
