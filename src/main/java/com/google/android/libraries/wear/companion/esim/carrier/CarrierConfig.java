package com.google.android.libraries.wear.companion.esim.carrier;

import java.util.List;

/**
 * The carrier an eSIM setup or the profile cache works for, as they read it: its carrier id and
 * name, the MCC-MNC values its profiles carry and the phone subscription it was matched to. The
 * carrier configuration provider ({@link CarrierConfigurationProvider}) is the one instance.
 */
public interface CarrierConfig {
    int getCarrierId();

    String getCarrierName();

    List<String> getMccMncs();

    /** The matched phone subscription's id as a String, or a failed {@code Result2} when none. */
    Object getPrimaryIccid();

    /** The package of the carrier's own app, which a watch setup may ask to install; null when none. */
    default String getPackageName() {
        return null;
    }

    /** Where the carrier's app is downloaded; null when the carrier table names none. */
    default String getDownloadUrl() {
        return null;
    }

    /** The carrier app's name as shown to the user; null when none. */
    default String getDisplayName() {
        return null;
    }

    /** The carrier's name, as the completion step reads it. */
    default String carrierName() {
        return getCarrierName();
    }

    /** Whether the watch must reboot after the carrier's profile is installed: the table says none. */
    default boolean isRebootNeeded() {
        return false;
    }

    /** How the carrier's support is reached (a dial URI); null when none. */
    default android.net.Uri supportUri() {
        return null;
    }

    /** The carrier's support page; null when none. */
    default String supportNumber() {
        return null;
    }

    /** SIM slot of the matched subscription. */
    int getSlotIndex();

    /** The carrier's entitlement platform. */
    CarrierType getEntitlementType();

    /** The carrier's entitlement server. */
    String getEntitlementServerUrl();

    String getUserAgent();

    /** The TS.43 custom app id, or null when the carrier has none. */
    String getCustomAppId();

    /** Whether the companion id goes into the eSIM request. */
    boolean isEsimRequest();

    boolean isMobileDataOnly();

    /** Hosts the carrier's web pages may load. */
    List<String> getAllowlist();

    boolean isEsimEnabled();

    /** Sent in the ODSA init request; null when the carrier table has none. */
    String getResultCode();

    String getDeviceInfo();

    String getCarrierInfo();
}
