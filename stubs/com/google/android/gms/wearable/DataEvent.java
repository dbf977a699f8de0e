// Stand-in for the Wear OS data layer (see WearableLink): a data item that changed or went away.
package com.google.android.gms.wearable;

public interface DataEvent {
    /** The link's entries never change once made, so an entry is its own lasting copy. */
    DataEvent freeze();

    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    int getType();

    DataItem getDataItem();
}
