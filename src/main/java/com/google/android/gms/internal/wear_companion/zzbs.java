package com.google.android.gms.internal.wear_companion;

/** Marks the package-private constructor of the audit event builder (zzbw); it has no members. */
final class zzbs {
    private zzbs() {
    }
}
