/*
 * Creates the Settings.API instance once at class load, and zza returns that single shared
 * instance.
 */
package com.google.android.gms.activeunlock.internal;

import com.google.android.gms.common.api.Api;

// Holds the Settings API definition.
public final class zzj {

    private static final Api.ClientKey<SettingsGmsClient> zza = new Api.ClientKey<>();
    private static final SettingsClientBuilder zzb = new SettingsClientBuilder();
    /**
     * Must stay below the key and builder fields, since static fields initialize in textual order
     * and both would otherwise be null here.
     */
    private static final Api<Api.ApiOptions.NoOptions> zzc = new Api<>("Settings.API", zzb, zza);

    public static final Api<Api.ApiOptions.NoOptions> zza() {
        return zzc;
    }
}
