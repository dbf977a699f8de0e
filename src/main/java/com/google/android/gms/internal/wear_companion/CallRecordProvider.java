/*
 * Dagger factory whose get() returns zzb() of the shared DefaultHolder; getInstance returns the
 * single instance kept in CallInfoProviderHolder.
 */
package com.google.android.gms.internal.wear_companion;

public final class CallRecordProvider implements dagger.internal.Factory {
    public static CallRecordProvider getInstance() {
        return CallInfoProviderHolder.getProvider();
    }

    @Override
    public final Object get() {
        return DefaultHolder.instance.zzb();
    }
}
