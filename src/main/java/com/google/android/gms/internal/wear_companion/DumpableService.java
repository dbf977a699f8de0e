/*
 * A dumpable component that also has start and stop lifecycle hooks; dump may throw
 * InterruptedException.
 */
package com.google.android.gms.internal.wear_companion;

import java.io.PrintWriter;

public interface DumpableService extends LogDumpable {
    @Override
    void dump(PrintWriter printWriter, String[] strArr) throws InterruptedException;

    @Override
    String getDumpableName();

    void start();

    void stop();
}
