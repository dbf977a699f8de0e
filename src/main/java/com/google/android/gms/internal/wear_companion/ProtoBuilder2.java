package com.google.android.gms.internal.wear_companion;

public final class ProtoBuilder2 extends MessageBuilder implements ProtoMessageOrBuilder {
    ProtoBuilder2() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
