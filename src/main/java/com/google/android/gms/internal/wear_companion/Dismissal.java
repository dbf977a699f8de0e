package com.google.android.gms.internal.wear_companion;

/** One notification dismissal sent to the watch: the Wear dismissal id and when it happened. */
public final class Dismissal extends com.google.protobuf.GeneratedMessageLite<Dismissal, Dismissal.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<Dismissal> parser;
    static final Dismissal DEFAULT_INSTANCE;
    private int bitField0_;
    private String dismissalId_;
    private long timestamp_;

    static {
        Dismissal instance = new Dismissal();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Dismissal.class, instance);
    }

    private Dismissal() {
        this.dismissalId_ = "";
    }

    public String getDismissalId() {
        return dismissalId_;
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Dismissal();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(Dismissal.DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1002\u0001", new Object[]{"bitField0_", "dismissalId_", "timestamp_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return Dismissal.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Dismissal> result = Dismissal.parser;
                if(result == null) {
                    synchronized(Dismissal.class) {
                        result = Dismissal.parser;
                        if(result == null) {
                            result = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Dismissal>(Dismissal.DEFAULT_INSTANCE);
                            Dismissal.parser = result;
                        }
                    }
                }
                return result;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Dismissal, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(Dismissal.DEFAULT_INSTANCE);
        }

        public Builder setDismissalId(String value) {
            copyOnWrite();
            instance.bitField0_ |= 1;
            instance.dismissalId_ = value;
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.bitField0_ |= 2;
            instance.timestamp_ = value;
            return this;
        }
    }
}
