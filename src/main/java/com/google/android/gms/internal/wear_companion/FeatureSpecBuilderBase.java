/*
 * Declares the fluent setters of a feature spec builder; FeatureSpec.newBuilder() returns one as
 * this type, and each setter returns the builder so calls can chain until build().
 */
package com.google.android.gms.internal.wear_companion;

/** Builds a {@link FeatureSpec}. */
public abstract class FeatureSpecBuilderBase {
    /**
     * Each varargs setter accepts any number of specs, including none.
     */
    public abstract FeatureSpecBuilderBase setAllCapabilitySpecs(CapabilitySpec... allCapabilitySpecs);

    public abstract FeatureSpecBuilderBase setAllDataSpecs(DataSpec... allDataSpecs);

    public abstract FeatureSpecBuilderBase setAllRpcSpecs(PathSpec... allRpcSpecs);

    public abstract FeatureSpecBuilderBase setFeatureName(String featureName);

    public abstract FeatureSpecBuilderBase setLeSupported(boolean leSupported);

    public abstract FeatureSpec build();
}
