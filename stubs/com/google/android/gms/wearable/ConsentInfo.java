// Stand-in for the Wear OS data layer (see WearableLink): the user's consent choices, by topic,
// globally or for one watch.
package com.google.android.gms.wearable;

public interface ConsentInfo {
    boolean hasOptIn(int topicId);

    String getNodeId();
}
