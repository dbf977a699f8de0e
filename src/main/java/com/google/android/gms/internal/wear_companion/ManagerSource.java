package com.google.android.gms.internal.wear_companion;

/**
 * Hands out a Manager through a single getter.
 */
public interface ManagerSource {
    Manager getManager();
}
