package com.google.android.gms.internal.wear_companion;

public interface Startable {
    /**
     * This method has no return value and declares no checked exception.
     */
    void start();
}
