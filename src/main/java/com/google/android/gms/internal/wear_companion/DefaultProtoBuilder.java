package com.google.android.gms.internal.wear_companion;

public final class DefaultProtoBuilder extends AbstractBuilder implements MessageOrBuilder {
    private DefaultProtoBuilder() {
        super(DefaultSessionMessage.DEFAULT_INSTANCE);
    }

    DefaultProtoBuilder(EnumSwitchMap marker) {
        super(DefaultSessionMessage.DEFAULT_INSTANCE);
    }
}
