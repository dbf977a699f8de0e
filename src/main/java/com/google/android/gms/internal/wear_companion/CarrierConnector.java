package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.telephony.SubscriptionManager;

import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations;
import com.google.android.libraries.wear.companion.esim.carrier.ProfileMetadata;

import esim.CarrierInfo;
import esim.DeviceInfo;
import esim.LocalProfile;

import java.net.URL;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Carrier-side operations for eSIM setup: URL lookup, profile listing, subscription-change
 * listening, and compatibility and provisioning checks.
 */
public interface CarrierConnector {

    URL resolveUrl(String urlKey);

    List getProfilesForCarrier(CarrierConfigurations carrierConfigurations);

    Pair lookupCarrierPair(String input);

    /**
     * Receives SubscriptionManager change callbacks, such as a SubscriptionsChangedListener.
     */
    void registerSubscriptionListener(SubscriptionManager.OnSubscriptionsChangedListener listener);

    boolean canAddSubscription(int slotIndex, List installedProfiles, List pendingProfiles, int maxProfiles, String iccid, String planType);

    boolean isPlanSupported(String planType);

    boolean provisionProfile(LocalProfile localProfile, CarrierInfo carrierInfo, CarrierConfigurations carrierConfigurations);

    /**
     * Same as provisionProfile, plus a raw Map of extra parameters.
     */
    boolean provisionProfileWithParams(LocalProfile localProfile, CarrierInfo carrierInfo, CarrierConfigurations carrierConfigurations, Map params);

    boolean isProfileCompatible(LocalProfile localProfile, ProfileMetadata profileMetadata);

    boolean isDeviceCompatible(DeviceInfo deviceInfo);

    boolean applyCarrierConfig(DeviceInfo deviceInfo, CarrierInfo carrierInfo, CarrierConfigurations carrierConfigurations);

    boolean isPackageInstalled(String packageName, Context context);

    boolean isCarrierAppAvailable(String packageName);
}
