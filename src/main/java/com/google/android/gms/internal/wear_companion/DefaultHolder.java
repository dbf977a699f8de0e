/*
 * Holds one shared zzbgi, created at class load, that the factories here read.
 */
package com.google.android.gms.internal.wear_companion;

public final class DefaultHolder {
    public static final zzbgi instance = new zzbgi(null);
}
