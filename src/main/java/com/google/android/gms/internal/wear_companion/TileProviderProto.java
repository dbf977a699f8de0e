package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * A tile that a watch app provides: its provider (field 1), names (2, 3), whether it can be
 * added more than once (4), its description (5) and the key of its preview among the data item's
 * assets (6).
 */
public final class TileProviderProto extends GeneratedMessageLite<TileProviderProto, TileProviderProto.Builder> {
    private static final TileProviderProto DEFAULT_INSTANCE = new TileProviderProto();
    private static volatile Parser<TileProviderProto> parser;
    private ComponentNameProto provider;
    private String developerTileName = "";
    private String ownerAppName = "";
    private boolean supportsMultipleInstances;
    private String description = "";
    private String previewImageKey = "";

    static {
        registerDefaultInstance(TileProviderProto.class, DEFAULT_INSTANCE);
    }

    private TileProviderProto() {
    }

    public ComponentNameProto getProvider() {
        return provider == null ? ComponentNameProto.getDefaultInstance() : provider;
    }

    public String getDeveloperTileName() {
        return developerTileName;
    }

    public String getOwnerAppName() {
        return ownerAppName;
    }

    public boolean getSupportsMultipleInstances() {
        return supportsMultipleInstances;
    }

    public String getDescription() {
        return description;
    }

    public String getPreviewImageKey() {
        return previewImageKey;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TileProviderProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0208\u0006\u0208", new Object[] {"provider", "developerTileName", "ownerAppName", "supportsMultipleInstances", "description", "previewImageKey"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (TileProviderProto.class) {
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
    public static final class Builder extends GeneratedMessageLite.Builder<TileProviderProto, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
