package com.google.android.gms.internal.wear_companion;

import java.io.PrintWriter;

import dump.DumpableNames;

/**
 * Something that writes its state into a dump: dumpLogs writes it indented, dump wraps any writer
 * for that, and getDumpableName names the section.
 */
public interface LogDumpable {
    default void dump(PrintWriter writer, String[] args) throws InterruptedException {
        DumpHelper.dump(this, writer, args);
    }

    default String getDumpableName() {
        return DumpableNames.nameOf(this);
    }

    void dumpLogs(IndentingPrintWriter writer) throws InterruptedException;
}
