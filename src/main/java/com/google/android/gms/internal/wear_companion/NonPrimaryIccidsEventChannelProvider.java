package com.google.android.gms.internal.wear_companion;

import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.channels.Channel;

/**
 * Hands on the ICCIDs of the watch profiles that serve a phone subscription without being its
 * primary profile, keyed by that subscription, each time the map changes.
 */
public interface NonPrimaryIccidsEventChannelProvider {
    Channel<Map<String, Set<String>>> getProfileFlow();

    /** The events of the carrier's web page step (profiles installed, page events), for the flow. */
    Channel<Object> getChannel();

    /** The same channel, as a pending download's profile cache entry reaches it. */
    default Channel<Map<String, Set<String>>> getEventChannel() {
        return getProfileFlow();
    }

    /** Keeps only the given ICCIDs (the profiles the watch has installed) in the map and hands it on. */
    /** Stores the ICCIDs of the subscription's active profiles (less those deactivated for good) and hands the map on. */
    Object saveProfiles(java.util.List<Object> profiles, String targetSubscriptionId, java.util.List<ProfileActivationData> activeSubscriptionInfoList, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object removeProfiles(Set<String> iccids, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
