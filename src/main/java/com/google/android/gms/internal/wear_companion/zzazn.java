package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider;

/** The experimental API provider, handed to ExperimentalApiProviderModel at start. */
public interface zzazn {
    CompanionApiProvider zza();
}
