/*
 * A single yes-or-no bridging decision, keyed by a string argument.
 */
package com.google.android.gms.internal.wear_companion;

interface BridgingStrategy {
    boolean shouldBridge(String str);
}
