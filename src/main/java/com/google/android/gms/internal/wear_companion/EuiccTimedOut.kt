/*
 * A single EsimFlowEvent instance holding no state, created with a null argument.
 */
package com.google.android.gms.internal.wear_companion;

object EuiccTimedOut : EsimFlowEvent(null)
