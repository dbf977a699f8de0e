package com.google.android.gms.internal.wear_companion;

public final class SessionInfoBuilder extends AbstractBuilder implements MessageOrBuilder {
    private SessionInfoBuilder() {
        super(SessionInfo.DEFAULT_INSTANCE);
    }

    SessionInfoBuilder(EnumSwitchMap marker) {
        super(SessionInfo.DEFAULT_INSTANCE);
    }
}
