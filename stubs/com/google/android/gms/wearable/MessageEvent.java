// Stand-in for the Wear OS data layer (see WearableLink): a message that came over the link.
package com.google.android.gms.wearable;

public interface MessageEvent {
    int getRequestId();

    String getPath();

    byte[] getData();

    String getSourceNodeId();
}
