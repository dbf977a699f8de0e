/*
 * Protobuf-lite builder for a SettingsMessage that sets its flow context and device type. Each
 * setter calls copyOnWrite before writing, so the shared default instance is never changed, and
 * then returns the builder so calls can be chained.
 */
package com.google.android.gms.internal.wear_companion;

public final class FlowStateBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    private FlowStateBuilder() {
        super(SettingsMessage.DEFAULT_INSTANCE);
    }

    public final FlowStateBuilder setContext(FlowContext flowContext) {
        copyOnWrite();
        SettingsMessage.access$14900((SettingsMessage) this.instance, flowContext);
        return this;
    }

    public final FlowStateBuilder setMode(DeviceType deviceType) {
        copyOnWrite();
        SettingsMessage.access$14600((SettingsMessage) this.instance, deviceType);
        return this;
    }

    /**
     * Starts from the same default instance as the private constructor.
     */
    FlowStateBuilder(zzbs marker) {
        super(SettingsMessage.DEFAULT_INSTANCE);
    }
}
