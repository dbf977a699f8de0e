/*
 * Start and cancel contract shared by carrier request executions.
 */
package com.google.android.gms.internal.wear_companion;

public interface Executable2 {
    void cancel();

    void start();
}
