/*
 * Protobuf-lite builder starting from StatusMessage's default instance; the package-private
 * constructor ignores its argument and delegates to the private one.
 */
package com.google.android.gms.internal.wear_companion;

public final class DisconnectInfoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private DisconnectInfoBuilder() {
        super(StatusMessage.DEFAULT_INSTANCE);
    }

    DisconnectInfoBuilder(StateSwitchMap2 stateSwitchMap2) {
        this();
    }
}
