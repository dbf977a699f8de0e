/*
 * Protobuf-lite builder for BooleanSettings whose one setter records the enabled flag on the
 * message being built.
 */
package com.google.android.gms.internal.wear_companion;

public final class BooleanSettingsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<BooleanSettings, BooleanSettingsBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private BooleanSettingsBuilder() {
        super(BooleanSettings.DEFAULT_INSTANCE);
    }

    /**
     * copyOnWrite runs before the write so the change lands on the builder's own copy; the helper
     * then sets the lowest bit of bitField and stores the value.
     */
    public final BooleanSettingsBuilder setEnabled(boolean enabled) {
        copyOnWrite();
        BooleanSettings.access$14600((BooleanSettings) this.instance, enabled);
        return this;
    }

    BooleanSettingsBuilder(BuilderTag builderTag) {
        super(BooleanSettings.DEFAULT_INSTANCE);
    }
}
