/*
 * A single shared EsimFlowEvent instance with no fields of its own, passing null up.
 */
package com.google.android.gms.internal.wear_companion;

object EuiccCompleted : EsimFlowEvent(null)
