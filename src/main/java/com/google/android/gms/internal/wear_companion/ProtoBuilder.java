package com.google.android.gms.internal.wear_companion;

public final class ProtoBuilder extends MessageBuilder implements ProtoMessageOrBuilder {
    private ProtoBuilder() {
        super(SettingPayloadProto.DEFAULT_INSTANCE);
    }

    ProtoBuilder(SettingStatusSwitchMap switchMap) {
        this();
    }
}
