package com.google.android.gms.internal.wear_companion;

public final class BooleanSettingsBuilder extends AbstractBuilder<BooleanSettings, BooleanSettingsBuilder> implements MessageOrBuilder {
    private BooleanSettingsBuilder() {
        super(BooleanSettings.DEFAULT_INSTANCE);
    }

    public final BooleanSettingsBuilder setEnabled(boolean enabled) {
        ensureMutable();
        BooleanSettings.access$14600((BooleanSettings) this.message, enabled);
        return this;
    }

    BooleanSettingsBuilder(BuilderTag builderTag) {
        super(BooleanSettings.DEFAULT_INSTANCE);
    }
}
