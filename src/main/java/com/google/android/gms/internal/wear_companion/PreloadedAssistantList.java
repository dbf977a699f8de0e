package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/** The watch's answer on the preloaded assistants path: the assistants preloaded on it (field 1; chosen here). */
public final class PreloadedAssistantList extends GeneratedMessageLite<PreloadedAssistantList, PreloadedAssistantList.Builder>
        implements MessageLiteOrBuilder {
    static final PreloadedAssistantList DEFAULT_INSTANCE = new PreloadedAssistantList();
    private Internal.ProtobufList<String> assistants_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(PreloadedAssistantList.class, DEFAULT_INSTANCE);
    }

    private PreloadedAssistantList() {
    }

    public static PreloadedAssistantList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public List<String> getAssistants() {
        return assistants_;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, PreloadedAssistantList::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001a", new Object[] {"assistants_"}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PreloadedAssistantList, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
