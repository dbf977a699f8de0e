package com.google.android.gms.internal.wear_companion;

import com.google.common.collect.ImmutableList;

/** A capability a feature advertises on the data layer, and the apps that advertise it. */
public abstract class CapabilitySpec {
    public static CapabilitySpec create(String capability, AppType2... advertisers) {
        return new CapabilitySpecValue(capability, ImmutableList.copyOf(advertisers));
    }

    public abstract ImmutableList getAdvertisers();

    public abstract String getCapability();
}
