package com.google.android.libraries.wear.companion.esim.carrier;

/** The entitlement protocol a carrier's server speaks, which picks the flow and web callbacks. */
public enum CarrierType {
    TS43,
    MVS,
    Ericsson,
    Samsung,
    /** No entitlement server: the carrier has no ODSA flow. */
    NONE,
}
