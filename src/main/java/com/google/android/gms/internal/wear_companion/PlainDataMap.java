/*
 * Wrapper around a wearable DataMap that holds a timestamp and nested battery stats. It is built
 * through DataMapBuilder and compared, hashed and printed by its map contents.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class PlainDataMap {
    final DataMap dataMap = new DataMap();

    PlainDataMap(DataMap dataMap) {
        // Entries are copied into this object's own map, so later edits to the source map do not
        // reach it.
        this.dataMap.putAll(dataMap);
    }

    public static DataMapBuilder newBuilder() {
        return new DataMapBuilder(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlainDataMap)) {
            return false;
        }
        return this.dataMap.equals(((PlainDataMap) obj).dataMap);
    }

    @Override
    public final int hashCode() {
        return this.dataMap.hashCode();
    }

    @Override
    public final String toString() {
        return this.dataMap.toString();
    }

    public final long getTimestamp() {
        return this.dataMap.getLong("timestamp", 0L);
    }

    public final BatteryStatsSnapshot getStatsInfo() {
        // If stats_info is absent, every getter of the snapshot returns its default, so use
        // hasStatsInfo to tell a missing entry from zero readings.
        return new BatteryStatsSnapshot(this.dataMap.getDataMap("stats_info"));
    }

    public final boolean hasStatsInfo() {
        return this.dataMap.containsKey("stats_info");
    }

    public final boolean hasTimestamp() {
        return this.dataMap.containsKey("timestamp");
    }

    public final byte[] toByteArray() {
        return this.dataMap.toByteArray();
    }
}
