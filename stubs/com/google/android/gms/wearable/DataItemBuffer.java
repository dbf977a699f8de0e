// Stand-in for the Wear OS data layer (see WearableLink): the data items a query found.
package com.google.android.gms.wearable;

import java.util.List;

public class DataItemBuffer extends LinkBuffer<DataItem> {
    DataItemBuffer(List<DataItem> items) {
        super(items);
    }
}
