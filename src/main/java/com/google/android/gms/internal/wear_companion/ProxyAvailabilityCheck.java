/*
 * A single yes-or-no availability query. Implementations decide what is checked.
 */
package com.google.android.gms.internal.wear_companion;

public interface ProxyAvailabilityCheck {
    boolean isAvailable();
}
