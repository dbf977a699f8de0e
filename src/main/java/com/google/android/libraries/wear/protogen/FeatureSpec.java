/*
 * Describes a feature by name and enabled flag, plus its app groups, payload keys and setting
 * specs; instances come from builder().
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.collect.ImmutableList;

public abstract class FeatureSpec {
    public static FeatureSpecBuilder2 builder() {
        return new FeatureSpecBuilder();
    }

    public abstract ImmutableList getAppGroups();

    public abstract ImmutableList getPayloadKeys();

    public abstract ImmutableList getSpecs();

    public abstract String getFeatureName();

    public abstract boolean isEnabled();
}
