package com.google.android.gms.internal.wear_companion;

/**
 * A singleton event with no state, reachable only through its INSTANCE field: the subscription
 * succeeded (its profile is downloaded, already installed or being provisioned).
 */
object EuiccUnavailable : EsimFlowEvent(null)
