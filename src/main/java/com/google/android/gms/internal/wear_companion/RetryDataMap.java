/*
 * Wraps a Wearable DataMap of retry data, read and written as bytes through fromBytes and toBytes,
 * with equality, hashing and text all taken from the map.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class RetryDataMap {
    final DataMap dataMap;

    RetryDataMap(DataMap dataMap) {
        // The given entries are copied into a fresh map rather than kept by reference; a null
        // source leaves the map empty.
        this.dataMap = new DataMap();
        if (dataMap == null) {
            return;
        }
        this.dataMap.putAll(dataMap);
    }

    public static final StatusDataBuilder builder() {
        return new StatusDataBuilder(null);
    }

    public static final RetryDataMap fromBytes(byte[] bArr) {
        return new RetryDataMap(DataMap.fromByteArray(bArr));
    }


    public final boolean equals(Object other) {
        return this == other || ((other instanceof RetryDataMap) && this.dataMap.equals(((RetryDataMap) other).dataMap));
    }

    public final int hashCode() {
        return this.dataMap.hashCode();
    }

    public final String toString() {
        return this.dataMap.toString();
    }


    public final int getRetryCount() {
        // Returns 0 when no retry_count entry exists; hasRetryCount tells that case apart from a
        // stored 0.
        return this.dataMap.getInt("retry_count", 0);
    }

    public final boolean hasRetryCount() {
        return this.dataMap.containsKey("retry_count");
    }

    public final byte[] toBytes() {
        return this.dataMap.toByteArray();
    }
}
