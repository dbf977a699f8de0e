/*
 * A stateless object event; all users share this one instance, built with null.
 */
package com.google.android.gms.internal.wear_companion;

object EuiccDenied : EsimFlowEvent(null)
