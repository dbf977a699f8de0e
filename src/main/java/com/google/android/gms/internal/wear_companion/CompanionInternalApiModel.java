package com.google.android.gms.internal.wear_companion;

/** CompanionInternalApiModel: holds the internal APIs once the application process is initialized. */
public final class CompanionInternalApiModel {
    public static final CompanionInternalApiModel zza = new CompanionInternalApiModel();
    private volatile Object[] apis = new Object[4];

    private CompanionInternalApiModel() {
    }

    public final void setApis(Object first, Object second, Object third, Object fourth) {
        this.apis = new Object[] {first, second, third, fourth};
    }
}
