package com.google.android.gms.internal.wear_companion;

import java.io.PrintWriter;

import flow.SourceFlow;

public interface Dumpable extends LogDumpable {
    @Override
    void dump(PrintWriter writer, String[] args) throws InterruptedException;

    @Override
    String getDumpableName();

    SourceFlow getResultHolder();

    void onStart();

    void onStop();
}
