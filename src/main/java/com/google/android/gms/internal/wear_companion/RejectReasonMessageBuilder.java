package com.google.android.gms.internal.wear_companion;

public final class RejectReasonMessageBuilder extends AbstractBuilder implements MessageOrBuilder {
    private RejectReasonMessageBuilder() {
        super(RejectReasonMessage.DEFAULT_INSTANCE);
    }

    RejectReasonMessageBuilder(FieldTypeSwitchMap fieldTypeSwitchMap) {
        this();
    }
}
