/*
 * Collects a feature's name and its three spec lists, then checks them in build, which returns a
 * FeatureSpecImpl or throws listing what is missing. setAppGroups, setSpecs and setPayloadKeys
 * fill allCapabilitySpecs, allDataSpecs and allRpcSpecs. setEnabled must also be called, but only
 * the call is recorded, not its argument; the built spec always reports isEnabled false.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.collect.ImmutableList;

final class FeatureSpecBuilder extends FeatureSpecBuilder2 {
    private ImmutableList allCapabilitySpecs;
    private ImmutableList allDataSpecs;
    private ImmutableList allRpcSpecs;
    private String featureName;
    /**
     * 0 until setEnabled is called, then 1; build requires 1.
     */
    private byte leSupported;

    @Override
    public final FeatureSpecBuilder2 setAppGroups(AppGroup... appGroupArr) {
        // ImmutableList.copyOf snapshots the array and throws NullPointerException on a null array
        // or null element; an empty call gives an empty list, which build accepts.
        this.allCapabilitySpecs = ImmutableList.copyOf(appGroupArr);
        return this;
    }

    @Override
    public final FeatureSpecBuilder2 setSpecs(SettingSpec2... settingSpec2Arr) {
        this.allDataSpecs = ImmutableList.copyOf(settingSpec2Arr);
        return this;
    }

    @Override
    public final FeatureSpecBuilder2 setPayloadKeys(PayloadKey... payloadKeyArr) {
        this.allRpcSpecs = ImmutableList.copyOf(payloadKeyArr);
        return this;
    }

    @Override
    public final FeatureSpecBuilder2 setFeatureName(String str) {
        this.featureName = str;
        return this;
    }

    @Override
    public final FeatureSpecBuilder2 setEnabled(boolean z) {
        // Stores 1 whatever z is; z is never passed on.
        this.leSupported = (byte) 1;
        return this;
    }

    @Override
    public final FeatureSpec build() {
        String str;
        ImmutableList immutableList;
        ImmutableList immutableList2;
        ImmutableList immutableList3;
        // All five must be set; the spec is then built with isLeSupported false and a null marker.
        if (this.leSupported == 1 && (str = this.featureName) != null && (immutableList = this.allRpcSpecs) != null && (immutableList2 = this.allDataSpecs) != null && (immutableList3 = this.allCapabilitySpecs) != null) {
            return new FeatureSpecImpl(str, false, immutableList, immutableList2, immutableList3, null);
        }
        // Names each missing item in a fixed order; with only setFeatureName called, the message
        // ends with " isLeSupported allRpcSpecs allDataSpecs allCapabilitySpecs".
        StringBuilder sb = new StringBuilder();
        if (this.featureName == null) {
            sb.append(" featureName");
        }
        if (this.leSupported == 0) {
            sb.append(" isLeSupported");
        }
        if (this.allRpcSpecs == null) {
            sb.append(" allRpcSpecs");
        }
        if (this.allDataSpecs == null) {
            sb.append(" allDataSpecs");
        }
        if (this.allCapabilitySpecs == null) {
            sb.append(" allCapabilitySpecs");
        }
        throw new IllegalStateException("Missing required properties:" + sb.toString());
    }
}
