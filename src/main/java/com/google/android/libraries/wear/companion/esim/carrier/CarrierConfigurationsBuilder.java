/*
 * The concrete builder for CarrierConfigurations. It keeps the list given to setConfigurations and
 * wraps it in a CarrierConfigurationsImpl on build().
 */
package com.google.android.libraries.wear.companion.esim.carrier;

import com.google.common.collect.ImmutableList;

final class CarrierConfigurationsBuilder extends CarrierConfigurations.Builder {

    private ImmutableList<Configuration> configurations;

    @Override
    public final CarrierConfigurations build() {
        ImmutableList<Configuration> configurations = this.configurations;
        // Reached only when setConfigurations was never called. CarrierConfigurations.builder()
        // avoids this case by presetting an empty list.
        if (configurations == null) {
            throw new IllegalStateException("Missing required properties: configs");
        }
        return new CarrierConfigurationsImpl(configurations);
    }

    @Override
    final CarrierConfigurations.Builder setConfigurations(ImmutableList<Configuration> configurations) {
        // Rejecting null keeps the field either unset or non-null, so build() needs only the unset
        // check.
        if (configurations == null) {
            throw new NullPointerException("Null configs");
        }
        this.configurations = configurations;
        return this;
    }
}
