/*
 * Exposes one shared instance; the private constructor prevents creating others.
 */
package com.google.android.gms.internal.wear_companion;

public final class ModuleSingleton {
    public static final ModuleSingleton INSTANCE = new ModuleSingleton();

    private ModuleSingleton() {
    }
}
