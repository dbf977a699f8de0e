// Stand-in for the Wear OS data layer (see WearableLink): the nodes that advertise a capability.
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}
