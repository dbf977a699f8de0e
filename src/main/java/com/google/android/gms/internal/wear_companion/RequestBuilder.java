/*
 * Builder for SettingStatusProto messages; both constructors start from
 * SettingStatusProto.DEFAULT_INSTANCE.
 */
package com.google.android.gms.internal.wear_companion;

public final class RequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private RequestBuilder() {
        super(SettingStatusProto.DEFAULT_INSTANCE);
    }

    public final RequestBuilder setValue(int value) {
        // Copies the message before writing so the default instance or an already built message is
        // not changed.
        copyOnWrite();
        SettingStatusProto.setStatus((SettingStatusProto) instance, value);
        return this;
    }

    RequestBuilder(SettingStatusProtoSwitchMap switchMap) {
        super(SettingStatusProto.DEFAULT_INSTANCE);
    }
}
