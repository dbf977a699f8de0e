package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.List;
import com.google.protobuf.Parser;

/**
 * The tiles a watch offers (field 1) and how many can be active at once (field 2): the payload
 * of the data item under TilePaths.getBasePath.
 */
public final class TileProviderSetProto extends GeneratedMessageLite<TileProviderSetProto, TileProviderSetProto.Builder> {
    private static final TileProviderSetProto DEFAULT_INSTANCE = new TileProviderSetProto();
    private static volatile Parser<TileProviderSetProto> parser;
    private ProtobufList<TileProviderProto> tileProviders = emptyProtobufList();
    private int maxNumTiles;

    static {
        registerDefaultInstance(TileProviderSetProto.class, DEFAULT_INSTANCE);
    }

    private TileProviderSetProto() {
    }

    public static TileProviderSetProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public List<TileProviderProto> getTileProvidersList() {
        return tileProviders;
    }

    public int getMaxNumTiles() {
        return maxNumTiles;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TileProviderSetProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0004", new Object[] {"tileProviders", TileProviderProto.class, "maxNumTiles"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (TileProviderSetProto.class) {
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
    public static final class Builder extends GeneratedMessageLite.Builder<TileProviderSetProto, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
