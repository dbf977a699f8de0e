/*
 * One shared, stateless EsimFlowEvent object, constructed once with a null argument.
 */
package com.google.android.gms.internal.wear_companion;

object EuiccPending : EsimFlowEvent(null)
