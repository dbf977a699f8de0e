/*
 * Creates a protobuf lite builder seeded with RejectReasonMessage's default instance.
 */
package com.google.android.gms.internal.wear_companion;

public final class RejectReasonMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private RejectReasonMessageBuilder() {
        super(RejectReasonMessage.DEFAULT_INSTANCE);
    }

    /**
     * The argument is ignored; RejectReasonMessage passes null here.
     */
    RejectReasonMessageBuilder(FieldTypeSwitchMap fieldTypeSwitchMap) {
        this();
    }
}
