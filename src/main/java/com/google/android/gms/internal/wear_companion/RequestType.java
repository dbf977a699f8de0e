package com.google.android.gms.internal.wear_companion;

/** The entitlement operations a carrier execution handler sends, in the order a setup runs them. */
public enum RequestType {
    CHECK_ELIGIBILITY,
    ACQUIRE_CONFIGURATION,
    MANAGE_SUBSCRIPTION
}
