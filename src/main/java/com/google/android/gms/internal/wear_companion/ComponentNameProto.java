package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * A component of a watch app: its package and class name (fields 1 and 2).
 */
public final class ComponentNameProto extends GeneratedMessageLite<ComponentNameProto, ComponentNameProto.Builder> {
    private static final ComponentNameProto DEFAULT_INSTANCE = new ComponentNameProto();
    private static volatile Parser<ComponentNameProto> parser;
    private String packageName = "";
    private String className = "";

    static {
        registerDefaultInstance(ComponentNameProto.class, DEFAULT_INSTANCE);
    }

    private ComponentNameProto() {
    }

    public static ComponentNameProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ComponentNameProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[] {"packageName", "className"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ComponentNameProto.class) {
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
    public static final class Builder extends GeneratedMessageLite.Builder<ComponentNameProto, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            instance.packageName = value;
            return this;
        }

        public Builder setClassName(String value) {
            copyOnWrite();
            instance.className = value;
            return this;
        }
    }
}
