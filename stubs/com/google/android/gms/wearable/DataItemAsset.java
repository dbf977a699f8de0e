// Stand-in for the Wear OS data layer (see WearableLink): an asset as a data item holds it.
package com.google.android.gms.wearable;

public interface DataItemAsset {
    /** The link's entries never change once made, so an entry is its own lasting copy. */
    DataItemAsset freeze();

    String getId();
}
