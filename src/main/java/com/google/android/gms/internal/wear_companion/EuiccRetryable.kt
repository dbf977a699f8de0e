/*
 * A stateless singleton event; its EsimFlowEvent base is given null, no data.
 */
package com.google.android.gms.internal.wear_companion;

object EuiccRetryable : EsimFlowEvent(null)
