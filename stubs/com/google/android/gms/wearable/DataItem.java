// Stand-in for the Wear OS data layer (see WearableLink): a stored data item.
package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.Map;

public interface DataItem {
    /** The link's entries never change once made, so an entry is its own lasting copy. */
    DataItem freeze();

    Uri getUri();

    byte[] getData();

    Map<String, DataItemAsset> getAssets();
}
