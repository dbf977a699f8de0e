/*
 * Dagger factory whose get() returns zza() of the shared DefaultHolder; getInstance returns the
 * single instance held by NotificationProviderHolder.
 */
package com.google.android.gms.internal.wear_companion;

public final class CallInfoProvider implements dagger.internal.Factory {
    public static CallInfoProvider getInstance() {
        return NotificationProviderHolder.getProvider();
    }

    @Override
    public final Object get() {
        return DefaultHolder.instance.zza();
    }
}
