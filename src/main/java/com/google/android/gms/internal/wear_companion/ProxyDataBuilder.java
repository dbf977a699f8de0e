/*
 * Collects entries into a private DataMap through merge calls, then produces an ImmutableDataMap.
 * Because build copies the map, merges made after build do not change maps that were already
 * built.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class ProxyDataBuilder {
    private final DataMap dataMap;

    private ProxyDataBuilder() {
        this.dataMap = new DataMap();
    }

    /**
     * The token parameter is unused. This constructor just runs the private one.
     */
    ProxyDataBuilder(BuilderToken builderToken) {
        this();
    }

    @Override
    public String toString() {
        return this.dataMap.toString();
    }

    public final ProxyDataBuilder merge(DataMap dataMap) {
        // When keys collide, the entries merged later replace the earlier ones. The builder itself
        // is returned so calls can be chained.
        this.dataMap.putAll(dataMap);
        return this;
    }

    public final ImmutableDataMap build() {
        return new ImmutableDataMap(this.dataMap);
    }
}
