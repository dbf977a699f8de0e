package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

/** The phone's emergency numbers as the watches get them (proto3, chosen in this build): 1 the numbers. */
public final class EmergencyNumberList extends GeneratedMessageLite<EmergencyNumberList, EmergencyNumberList.Builder> implements MessageLiteOrBuilder {
    static final EmergencyNumberList DEFAULT_INSTANCE = new EmergencyNumberList();
    private Internal.ProtobufList<EmergencyNumber2> numbers_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(EmergencyNumberList.class, DEFAULT_INSTANCE);
    }

    private EmergencyNumberList() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return LiteMessages.dynamicMethod(method, DEFAULT_INSTANCE, EmergencyNumberList::new, Builder::new,
                () -> newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
                        new Object[] {"numbers_", EmergencyNumber2.class}),
                () -> new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EmergencyNumberList, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setNumbers(List<EmergencyNumber2> values) {
            copyOnWrite();
            instance.numbers_ = mutableCopy(emptyProtobufList());
            instance.numbers_.addAll(values);
            return this;
        }
    }
}
