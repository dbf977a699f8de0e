/*
 * Comparator for AuthModuleFactory's OpenID constructor map; compare(a, b) returns
 * b.compareVersion(a), inverting compareVersion's order.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.Comparator;

// Orders protocol versions from newest to oldest.
final class VersionComparatorOpenId implements Comparator {
    final AuthModuleFactory factory;

    VersionComparatorOpenId(AuthModuleFactory factory) {
        this.factory = factory;
    }

    @Override
    public final int compare(Object param0, Object param1) {
        ProtocolVersion first = (ProtocolVersion) param0;
        // It returns zero exactly when compareVersion does, so versions that compare equal
        // collapse into one TreeMap key.
        return ((ProtocolVersion) param1).compareVersion(first);
    }
}
