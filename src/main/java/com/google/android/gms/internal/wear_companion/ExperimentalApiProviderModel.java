package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider;

/** ExperimentalApiProviderModel: holds the experimental API provider once the application process is initialized. */
public final class ExperimentalApiProviderModel {
    public static final ExperimentalApiProviderModel zza = new ExperimentalApiProviderModel();
    private volatile CompanionApiProvider apiProvider;

    private ExperimentalApiProviderModel() {
    }

    public final void setApiProvider(CompanionApiProvider provider) {
        this.apiProvider = provider;
    }
}
