/*
 * Contract for supplying the set of features, as a raw Set.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.Set;

public interface FeatureSetProvider {
    Set getFeatures();
}
