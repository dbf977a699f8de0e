/*
 * A value implementation of CarrierConfigurations that wraps the single list handed over by
 * CarrierConfigurationsBuilder, which rejects null. Equality, hashing and toString are all derived
 * from that list alone.
 */
package com.google.android.libraries.wear.companion.esim.carrier;

import com.google.common.collect.ImmutableList;

final class CarrierConfigurationsImpl extends CarrierConfigurations {

    private final ImmutableList<Configuration> configurations;

    CarrierConfigurationsImpl(ImmutableList<Configuration> configurations) {
        this.configurations = configurations;
    }

    @Override
    public final ImmutableList<Configuration> configurations() {
        return configurations;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any CarrierConfigurations, not just this class, and compares list contents
        // through the configurations() accessor.
        if (o instanceof CarrierConfigurations) {
            CarrierConfigurations other = (CarrierConfigurations) o;
            return configurations.equals(other.configurations());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps the hash a function of the list's hash, so equal lists
        // give equal hashes, as equals requires.
        return configurations.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "CarrierConfigurations{configs=" + configurations.toString() + "}";
    }
}
