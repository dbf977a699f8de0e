/*
 * Protobuf lite builder for DefaultSessionMessage, seeded from that message's default instance;
 * the package-visible constructor accepts an EnumSwitchMap argument and otherwise does the same.
 */
package com.google.android.gms.internal.wear_companion;

public final class DefaultProtoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private DefaultProtoBuilder() {
        super(DefaultSessionMessage.DEFAULT_INSTANCE);
    }

    DefaultProtoBuilder(EnumSwitchMap marker) {
        super(DefaultSessionMessage.DEFAULT_INSTANCE);
    }
}
