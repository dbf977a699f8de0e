/*
 * Creates the Enrollment.API instance once at class load, and zza returns that single shared
 * instance.
 */
package com.google.android.gms.activeunlock.internal;

import com.google.android.gms.common.api.Api;

// Holds the Enrollment API definition.
public final class zzf {

    private static final Api.ClientKey<EnrollmentGmsClient> zza = new Api.ClientKey<>();
    private static final EnrollmentClientBuilder zzb = new EnrollmentClientBuilder();
    /**
     * Must stay below the key and builder fields, since static fields initialize in textual order
     * and both would otherwise be null here.
     */
    private static final Api<Api.ApiOptions.NoOptions> zzc = new Api<>("Enrollment.API", zzb, zza);

    public static final Api<Api.ApiOptions.NoOptions> zza() {
        return zzc;
    }
}
