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
}
