/*
 * Fluent builder for FeatureSpec: each setter returns the builder for chaining, and build()
 * produces the spec from the values set so far.
 */
package com.google.android.libraries.wear.protogen;

public abstract class FeatureSpecBuilder2 {
    public abstract FeatureSpec build();

    public abstract FeatureSpecBuilder2 setAppGroups(AppGroup... appGroups);

    public abstract FeatureSpecBuilder2 setEnabled(boolean enabled);

    public abstract FeatureSpecBuilder2 setFeatureName(String name);

    public abstract FeatureSpecBuilder2 setPayloadKeys(PayloadKey... payloadKeys);

    public abstract FeatureSpecBuilder2 setSpecs(SettingSpec2... specs);
}
