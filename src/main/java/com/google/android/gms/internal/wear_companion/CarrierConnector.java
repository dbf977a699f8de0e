package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.telephony.SubscriptionManager;

import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider;

import esim.PhoneSubscription;
import esim.ProfileInfo;
import esim.WatchProfile;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/**
 * Carrier-side operations for eSIM setup: URL lookup, profile listing, subscription-change
 * listening, and compatibility and provisioning checks.
 */
public interface CarrierConnector {

    URL resolveUrl(String urlKey);

    List<PhoneSubscription> getProfilesForCarrier(CarrierConfigurations carrierConfigurations);

    Pair<String, String> lookupCarrierPair(String input);

    /**
     * Receives SubscriptionManager change callbacks, such as a SubscriptionsChangedListener.
     */
    void registerSubscriptionListener(SubscriptionManager.OnSubscriptionsChangedListener listener);

    boolean canAddSubscription(int slotIndex, List<String> installedProfiles, List<String> pendingProfiles, int maxProfiles, String iccid, String planType);

    boolean isPlanSupported(String planType);

    boolean provisionProfile(WatchProfile localProfile, PhoneSubscription carrierInfo, CarrierConfigurations carrierConfigurations);

    /**
     * Same as provisionProfile, plus the ICCIDs known for each subscription id.
     */
    boolean provisionProfileWithParams(WatchProfile localProfile, PhoneSubscription carrierInfo, CarrierConfigurations carrierConfigurations, Map<String, Set<String>> params);

    boolean isProfileCompatible(WatchProfile localProfile, CarrierConfigurationProvider profileMetadata);

    boolean isDeviceCompatible(ProfileInfo deviceInfo);

    boolean canSyncTs43Profile(ProfileInfo deviceInfo, PhoneSubscription carrierInfo, CarrierConfigurations carrierConfigurations);

    boolean isPackageInstalled(String packageName, Context context);

    boolean isCarrierAppAvailable(String packageName);

    /** Whether the carrier's web page may open [url]: the check {@link #isPackageInstalled} makes. */
    default boolean isAllowed(String url, Context context) {
        return isPackageInstalled(url, context);
    }

    /**
     * The URL that a carrier page's GET request to [url] redirects to, when it is a redirect this
     * helper knows of; null otherwise.
     */
    default String matchRedirect(String url) {
        return null;
    }

    /** The ICCIDs of the enabled eSIM profiles, other than the one being set up for the watch [peerId]. */
    List<String> getOtherEnabledEsims(String peerId);
}
