/*
 * Dump provider that names itself through getDumpableName and can also write into a zzatv through
 * zza. Both dump and zza may throw InterruptedException.
 */
package com.google.android.gms.internal.wear_companion;

import java.io.PrintWriter;

import dump.DumpProvider;

public interface zzcbk extends DumpProvider {
    @Override
    void dump(PrintWriter writer, String[] args) throws InterruptedException;

    String getDumpableName();

    void zza(zzatv printer) throws InterruptedException;
}
