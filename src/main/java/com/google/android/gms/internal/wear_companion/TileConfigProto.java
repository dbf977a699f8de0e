package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import com.google.protobuf.Parser;

/**
 * The tiles active on one watch, in order (field 3), with the time of the change in epoch
 * milliseconds (field 1) and the package that made it (field 2): the payload of the data item
 * under TilePaths.getPeerPath.
 */
public final class TileConfigProto extends GeneratedMessageLite<TileConfigProto, TileConfigProto.Builder> {
    private static final TileConfigProto DEFAULT_INSTANCE = new TileConfigProto();
    private static volatile Parser<TileConfigProto> parser;
    private long version;
    private String originPackageName = "";
    private ProtobufList<TileConfigEntryProto> tileConfigs = emptyProtobufList();

    static {
        registerDefaultInstance(TileConfigProto.class, DEFAULT_INSTANCE);
    }

    private TileConfigProto() {
    }

    public static TileConfigProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public long getVersion() {
        return version;
    }

    public List<TileConfigEntryProto> getTileConfigsList() {
        return tileConfigs;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TileConfigProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0002\u0002\u0208\u0003\u001b", new Object[] {"version", "originPackageName", "tileConfigs", TileConfigEntryProto.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (TileConfigProto.class) {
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
    public static final class Builder extends GeneratedMessageLite.Builder<TileConfigProto, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setVersion(long value) {
            copyOnWrite();
            instance.version = value;
            return this;
        }

        public Builder setOriginPackageName(String value) {
            copyOnWrite();
            instance.originPackageName = value;
            return this;
        }

        public Builder addTileConfigs(TileConfigEntryProto.Builder value) {
            copyOnWrite();
            if (!instance.tileConfigs.isModifiable()) {
                instance.tileConfigs = mutableCopy(instance.tileConfigs);
            }
            instance.tileConfigs.add(value.build());
            return this;
        }
    }
}
