/*
 * Start-call request held as a DataMap. It is created through StartCallRequestBuilder and turned
 * into bytes with toByteArray; equality, hash code and text follow the map's entries.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class StartCallRequest {
    final DataMap dataMap = new DataMap();

    /**
     * Copies the builder's entries, so later setter calls on the same builder do not change this
     * request.
     */
    StartCallRequest(DataMap dataMap) {
        this.dataMap.putAll(dataMap);
    }

    public static StartCallRequestBuilder builder() {
        // The null access argument only selects this package-level constructor.
        StartCallRequestBuilder builder = new StartCallRequestBuilder(null);
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            boolean equal;
            if (other instanceof StartCallRequest) {
                equal = this.dataMap.equals(((StartCallRequest) other).dataMap);
            } else {
                equal = false;
            }

            return equal;
        }
    }

    @Override
    public final int hashCode() {
        return dataMap.hashCode();
    }

    @Override
    public final String toString() {
        return dataMap.toString();
    }

    public final byte[] toByteArray() {
        return dataMap.toByteArray();
    }
}
