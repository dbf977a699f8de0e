package com.google.android.gms.internal.wear_companion;

public final class DisconnectInfoBuilder extends AbstractBuilder implements MessageOrBuilder {
    private DisconnectInfoBuilder() {
        super(StatusMessage.DEFAULT_INSTANCE);
    }

    DisconnectInfoBuilder(StateSwitchMap2 stateSwitchMap2) {
        this();
    }
}
