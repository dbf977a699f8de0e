/*
 * Extends LogDumpable with a Boolean result StateFlow and onStart/onStop lifecycle calls, and
 * redeclares dump so it may throw InterruptedException.
 */
package com.google.android.gms.internal.wear_companion;

import java.io.PrintWriter;

import reactive.StateFlow;

public interface Dumpable extends LogDumpable {
    @Override
    void dump(PrintWriter writer, String[] args) throws InterruptedException;

    @Override
    String getDumpableName();

    StateFlow<Boolean> getResultHolder();

    void onStart();

    void onStop();
}
