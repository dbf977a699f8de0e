package com.google.android.gms.internal.wear_companion;

/**
 * Knows whether this process is the SDK's persistent process: PersistentProcessProvider, which the
 * manifest declares in that process only, marks it when the process starts, before the
 * Application's onCreate initializes the SDK.
 */
public final class PersistentProcessMarker {
    public static final PersistentProcessMarker zza = new PersistentProcessMarker();
    private static volatile boolean persistentProcess;

    private PersistentProcessMarker() {
    }

    /** Marks the current process as the persistent one. */
    public static void markPersistentProcess() {
        persistentProcess = true;
    }

    /** True in the persistent process, where SdkInitializerFactory picks the persistent initializer. */
    public boolean isPersistentProcess() {
        return persistentProcess;
    }
}
