// Stand-in for the Wear OS data layer (see WearableLink): a device on the link.
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();

    boolean isNearby();
}
