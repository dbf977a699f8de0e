/*
 * Holds a feature spec's name, LE flag and its RPC, data and capability spec lists in final fields
 * that are set once, in the constructor.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.common.collect.ImmutableList;

/** The {@link FeatureSpec} that {@link FeatureSpecBuilder} builds. */
final class FeatureSpecValue extends FeatureSpec {
    private final String featureName;
    private final boolean isLeSupported;
    private final ImmutableList allRpcSpecs;
    private final ImmutableList allDataSpecs;
    private final ImmutableList allCapabilitySpecs;

    /**
     * The lists are stored as passed, not copied, and ImmutableList keeps them from changing
     * afterwards; the sixth argument is not stored.
     */
    FeatureSpecValue(String featureName, boolean isLeSupported, ImmutableList allRpcSpecs,
            ImmutableList allDataSpecs, ImmutableList allCapabilitySpecs, Object unused) {
        this.featureName = featureName;
        this.isLeSupported = isLeSupported;
        this.allRpcSpecs = allRpcSpecs;
        this.allDataSpecs = allDataSpecs;
        this.allCapabilitySpecs = allCapabilitySpecs;
    }
}
