package com.google.android.gms.internal.wear_companion;

/**
 * A singleton event with no state, reachable only through its INSTANCE field.
 */
object EuiccUnavailable : EsimFlowEvent(null)
