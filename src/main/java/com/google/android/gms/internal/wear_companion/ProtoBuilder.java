/*
 * Mutable builder for SettingPayloadProto, starting from its shared default instance.
 */
package com.google.android.gms.internal.wear_companion;

public final class ProtoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private ProtoBuilder() {
        super(SettingPayloadProto.DEFAULT_INSTANCE);
    }

    /**
     * The argument is ignored; dynamicMethod passes null here.
     */
    ProtoBuilder(SettingStatusSwitchMap switchMap) {
        this();
    }
}
