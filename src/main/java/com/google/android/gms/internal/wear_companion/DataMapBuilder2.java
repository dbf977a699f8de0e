/*
 * Gathers DataMap entries through chained putAll calls. build() then turns them into a
 * BugReportData that holds its own copy.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class DataMapBuilder2 {
    private final DataMap data;

    /**
     * The DataMapBuilderTag argument is ignored; BugReportData.builder() passes null here.
     */
    DataMapBuilder2(DataMapBuilderTag dataMapBuilderTag) {
        this();
    }

    private DataMapBuilder2() {
        this.data = new DataMap();
    }

    @Override
    public final String toString() {
        return this.data.toString();
    }

    public final DataMapBuilder2 putAll(DataMap dataMap) {
        this.data.putAll(dataMap);
        return this;
    }

    public final BugReportData build() {
        return new BugReportData(this.data);
    }
}
