package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * One active tile of a watch: its id there (field 1) and its provider (field 2).
 */
public final class TileConfigEntryProto extends GeneratedMessageLite<TileConfigEntryProto, TileConfigEntryProto.Builder> {
    private static final TileConfigEntryProto DEFAULT_INSTANCE = new TileConfigEntryProto();
    private static volatile Parser<TileConfigEntryProto> parser;
    private int tileId;
    private ComponentNameProto provider;

    static {
        registerDefaultInstance(TileConfigEntryProto.class, DEFAULT_INSTANCE);
    }

    private TileConfigEntryProto() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public int getTileId() {
        return tileId;
    }

    public ComponentNameProto getProvider() {
        return provider == null ? ComponentNameProto.getDefaultInstance() : provider;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TileConfigEntryProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\t", new Object[] {"tileId", "provider"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (TileConfigEntryProto.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }

    /** Builds the message field by field. */
    public static final class Builder extends GeneratedMessageLite.Builder<TileConfigEntryProto, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTileId(int value) {
            copyOnWrite();
            instance.tileId = value;
            return this;
        }

        public Builder setProvider(ComponentNameProto.Builder value) {
            copyOnWrite();
            instance.provider = value.build();
            return this;
        }
    }
}
