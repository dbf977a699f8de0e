/*
 * An immutable holder for a list of carrier Configuration values. It is created through a Builder
 * whose concrete class is CarrierConfigurationsBuilder and whose build() returns a
 * CarrierConfigurationsImpl.
 */
package com.google.android.libraries.wear.companion.esim.carrier;

import com.google.common.collect.ImmutableList;

/** Defines the configurations for various carriers. */
public abstract class CarrierConfigurations {

  public static Builder builder() {
    // Presets an empty list, so build() succeeds even when configurations(...) is never called.
    return new CarrierConfigurationsBuilder().setConfigurations(ImmutableList.of());
  }

  CarrierConfigurations() {}

  public abstract ImmutableList<Configuration> configurations();

  public abstract static class Builder {
    Builder() {}

    abstract Builder setConfigurations(ImmutableList<Configuration> configurations);

    public Builder configurations(Iterable<Configuration> configurations) {
      // Copies the iterable into an ImmutableList, so later changes to the caller's collection do
      // not reach the built value.
      setConfigurations(ImmutableList.copyOf(configurations));
      return this;
    }

    public abstract CarrierConfigurations build();
  }
}
