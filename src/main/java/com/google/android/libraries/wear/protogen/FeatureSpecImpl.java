/*
 * Holds an immutable feature spec: a name and three lists, returned by getPayloadKeys, getSpecs
 * and getAppGroups. The enabled flag is not stored, and isEnabled is fixed at false. equals reads
 * another FeatureSpec through its getters, and hashCode and toString follow the same field order,
 * with fixed values for the unstored flag.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.collect.ImmutableList;

final class FeatureSpecImpl extends FeatureSpec {
    private final ImmutableList allCapabilitySpecs;
    private final ImmutableList allDataSpecs;
    private final ImmutableList allRpcSpecs;
    private final String featureName;

    /**
     * isLeSupported and the marker are dropped; nothing is null-checked, so all four kept values
     * must be non-null, as FeatureSpecBuilder.build ensures, since equals, hashCode and toString
     * dereference them.
     */
    FeatureSpecImpl(String featureName, boolean isLeSupported, ImmutableList allRpcSpecs, ImmutableList allDataSpecs, ImmutableList allCapabilitySpecs, FeatureSpecMarker featureSpecMarker) {
        this.featureName = featureName;
        this.allRpcSpecs = allRpcSpecs;
        this.allDataSpecs = allDataSpecs;
        this.allCapabilitySpecs = allCapabilitySpecs;
    }

    @Override
    public final ImmutableList getAppGroups() {
        return this.allCapabilitySpecs;
    }

    @Override
    public final ImmutableList getSpecs() {
        return this.allDataSpecs;
    }

    @Override
    public final ImmutableList getPayloadKeys() {
        return this.allRpcSpecs;
    }

    @Override
    public final String getFeatureName() {
        return this.featureName;
    }

    @Override
    public final boolean isEnabled() {
        // Fixed false whatever was passed to the constructor or to FeatureSpecBuilder.setEnabled.
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through FeatureSpec getters, so another FeatureSpec implementation with equal
        // values counts as equal.
        if (obj instanceof FeatureSpec) {
            FeatureSpec featureSpec = (FeatureSpec) obj;
            if (this.featureName.equals(featureSpec.getFeatureName())) {
                // The enabled flag is constant here, so its value is not compared.
                featureSpec.isEnabled();
                if (this.allRpcSpecs.equals(featureSpec.getPayloadKeys()) && this.allDataSpecs.equals(featureSpec.getSpecs()) && this.allCapabilitySpecs.equals(featureSpec.getAppGroups())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.featureName.hashCode();
        // The 1237 is Boolean.hashCode(false), standing in for the constant flag in the same slot
        // as in the printed field order.
        return ((((((((hashCode ^ 1000003) * 1000003) ^ 1237) * 1000003) ^ this.allRpcSpecs.hashCode()) * 1000003) ^ this.allDataSpecs.hashCode()) * 1000003) ^ this.allCapabilitySpecs.hashCode();
    }

    @Override
    public final String toString() {
        ImmutableList immutableList = this.allCapabilitySpecs;
        ImmutableList immutableList2 = this.allDataSpecs;
        String obj = this.allRpcSpecs.toString();
        String obj2 = immutableList2.toString();
        String obj3 = immutableList.toString();
        // Prints isLeSupported=false as fixed text, matching the constant isEnabled.
        return "FeatureSpec{featureName=" + this.featureName + ", isLeSupported=false, allRpcSpecs=" + obj + ", allDataSpecs=" + obj2 + ", allCapabilitySpecs=" + obj3 + "}";
    }
}
