/*
 * Protobuf lite builder for SessionInfo, seeded from its default instance; SessionInfo's
 * NEW_BUILDER case creates it through the EnumSwitchMap constructor, passing null.
 */
package com.google.android.gms.internal.wear_companion;

public final class SessionInfoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private SessionInfoBuilder() {
        super(SessionInfo.DEFAULT_INSTANCE);
    }

    SessionInfoBuilder(EnumSwitchMap marker) {
        super(SessionInfo.DEFAULT_INSTANCE);
    }
}
