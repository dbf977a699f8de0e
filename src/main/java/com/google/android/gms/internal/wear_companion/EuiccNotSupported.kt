/*
 * A singleton EsimFlowEvent with no state; its superclass constructor receives null.
 */
package com.google.android.gms.internal.wear_companion;

object EuiccNotSupported : EsimFlowEvent(null)
