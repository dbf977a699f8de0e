/*
 * A stateless singleton EsimFlowEvent; one shared instance, built with a null argument.
 */
package com.google.android.gms.internal.wear_companion;

object EuiccCancelled : EsimFlowEvent(null)
