package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;

/** A screenshot a watch sent on its own, read from the data item's map. */
public final class ScreenshotResponse2 {
    final DataMap data;

    ScreenshotResponse2(DataMap dataMap) {
        this.data = new DataMap();
        this.data.putAll(dataMap);
    }

    public final Asset getScreenshotAsset() {
        return this.data.getAsset("watch_screenshot_asset");
    }

    public final boolean hasScreenshotAsset() {
        return this.data.containsKey("watch_screenshot_asset");
    }
}
