/*
 * Holds an immutable name and reader list as an AppGroup, with getName returning the capability
 * string and getReaders the advertisers list. equals accepts any AppGroup whose getters return an
 * equal name and list. hashCode and toString combine the same two fields, so the three stay
 * consistent.
 */
package com.google.android.libraries.wear.protogen;

import com.google.common.collect.ImmutableList;

final class CapabilitySpecImpl extends AppGroup {
    private final ImmutableList advertisers;
    private final String capability;

    /**
     * Only advertisers is null-checked here; equals and hashCode call capability.hashCode and
     * capability.equals, so callers must also pass a non-null capability.
     */
    CapabilitySpecImpl(String capability, ImmutableList advertisers) {
        this.capability = capability;
        if (advertisers == null) {
            throw new NullPointerException("Null advertisers");
        }
        this.advertisers = advertisers;
    }

    @Override
    public final ImmutableList getReaders() {
        return this.advertisers;
    }

    @Override
    public final String getName() {
        return this.capability;
    }

    /**
     * Compares through the AppGroup getters rather than the fields, so an instance can equal
     * another AppGroup implementation holding the same values.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AppGroup) {
            AppGroup appGroup = (AppGroup) obj;
            if (this.capability.equals(appGroup.getName()) && this.advertisers.equals(appGroup.getReaders())) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Folds the name hash, then the list hash, with the multiply-by-1000003 and xor scheme; both
     * fields used by equals go in, so equal objects hash alike.
     */
    @Override
    public final int hashCode() {
        return ((this.capability.hashCode() ^ 1000003) * 1000003) ^ this.advertisers.hashCode();
    }

    @Override
    public final String toString() {
        String obj = this.advertisers.toString();
        return "CapabilitySpec{capability=" + this.capability + ", advertisers=" + obj + "}";
    }
}
