/*
 * Wraps a bug report's fields in a Wearable DataMap and reads them through typed getters for a
 * bugreport asset, a screenshot asset and their names. Instances come from
 * DataMapBuilder2.build(). equals, hashCode and toString all defer to the held map, so two reports
 * with equal maps are equal.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;

public final class BugReportData {
    final DataMap data;

    /**
     * Copies the given entries into a new map, so later putAll calls on the builder do not change
     * this report.
     */
    BugReportData(DataMap dataMap) {
        DataMap dataMap2 = new DataMap();
        this.data = dataMap2;
        dataMap2.putAll(dataMap);
    }

    public static DataMapBuilder2 builder() {
        return new DataMapBuilder2(null);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof BugReportData) && this.data.equals(((BugReportData) obj).data));
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return this.data.toString();
    }

    public final Asset getBugreportAsset() {
        return this.data.getAsset("watch_bugreport_asset");
    }

    public final Asset getScreenshotAsset() {
        return this.data.getAsset("watch_screenshot_asset");
    }

    public final String getBugreportName() {
        return this.data.getString("bugreport_name", "");
    }

    public final String getScreenshotName() {
        return this.data.getString("screenshot_name", "");
    }

    /**
     * Checks only for the key, so callers can test for an asset before calling getBugreportAsset.
     */
    public final boolean hasBugreportAsset() {
        return this.data.containsKey("watch_bugreport_asset");
    }

    public final boolean hasScreenshotAsset() {
        return this.data.containsKey("watch_screenshot_asset");
    }
}
