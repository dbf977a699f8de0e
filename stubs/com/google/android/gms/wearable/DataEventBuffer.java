// Stand-in for the Wear OS data layer (see WearableLink): the data events of one change.
package com.google.android.gms.wearable;

import java.util.List;

public class DataEventBuffer extends LinkBuffer<DataEvent> {
    DataEventBuffer(List<DataEvent> events) {
        super(events);
    }
}
