/*
 * Fluent builder that collects entries in one DataMap and wraps them in a PlainDataMap; each
 * setter changes the map and returns the same builder.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class DataMapBuilder {
    private final DataMap dataMap = new DataMap();

    private DataMapBuilder() {
    }

    /**
     * The tag argument is ignored; PlainDataMap.newBuilder passes null.
     */
    DataMapBuilder(BuilderAccessTag builderAccessTag) {
    }

    @Override
    public final String toString() {
        return this.dataMap.toString();
    }

    public final DataMapBuilder putAll(DataMap dataMap) {
        this.dataMap.putAll(dataMap);
        return this;
    }

    public final DataMapBuilder setRequestId(long j) {
        this.dataMap.putLong("request_id", j);
        return this;
    }

    /**
     * PlainDataMap copies the entries, so edits made to this builder afterwards do not reach the
     * built object.
     */
    public final PlainDataMap build() {
        return new PlainDataMap(this.dataMap);
    }
}
