/*
 * Elapsed-time source that reports milliseconds and whether it is running, and can be reset.
 */
package com.google.android.gms.internal.wear_companion;

public interface Stopwatch {
    long getElapsedMillis();

    boolean isRunning();

    void reset();
}
