package com.google.android.gms.internal.wear_companion;

/** A feature's data-layer surface: its RPC paths, data items and capabilities. */
public abstract class FeatureSpec {
    public static FeatureSpecBuilderBase newBuilder() {
        return new FeatureSpecBuilder();
    }
}
