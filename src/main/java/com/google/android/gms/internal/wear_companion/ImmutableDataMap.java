/*
 * Read-only view of a wearable DataMap. It copies its source when built, so later changes to that
 * source, such as further builder merges, do not reach it. Equality, hash and text form all come
 * from the copy. The two accessors read the watch screen recording entry.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;

public final class ImmutableDataMap {
    final DataMap dataMap;

    ImmutableDataMap(DataMap dataMap) {
        DataMap dataMap2;
        // putAll copies the top-level entries into a map this object alone holds. The caller's map
        // can change afterwards without affecting this one.
        this.dataMap = dataMap2 = new DataMap();
        dataMap2.putAll(dataMap);
    }

    public static ProxyDataBuilder newBuilder() {
        return new ProxyDataBuilder(null);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ImmutableDataMap)) {
            return false;
        }
        // Two instances are equal when their copied DataMaps are equal. hashCode uses the same
        // map, so the two stay consistent.
        return this.dataMap.equals(((ImmutableDataMap) object).dataMap);
    }

    @Override
    public int hashCode() {
        return this.dataMap.hashCode();
    }

    @Override
    public String toString() {
        return this.dataMap.toString();
    }

    /**
     * Reads the entry stored under the key that hasWatchScreenRecordingAsset tests. Call that
     * method first to learn whether the entry is present.
     */
    public final Asset getWatchScreenRecordingAsset() {
        return this.dataMap.getAsset("watch_screen_recording_asset");
    }

    public final boolean hasWatchScreenRecordingAsset() {
        return this.dataMap.containsKey("watch_screen_recording_asset");
    }
}
