package com.google.android.gms.internal.wear_companion;

public final class CallRequestBuilder extends zzgyb implements zzhab {
    public final CallRequestBuilder setAddress(zzgwq address) {
        zzJ();
        ((CallRequest) this.zza).setAddress(address);
        return this;
    }

    private CallRequestBuilder() {
        super(CallRequest.DEFAULT_INSTANCE);
    }

    CallRequestBuilder(ValueMapping mapping) {
        super(CallRequest.DEFAULT_INSTANCE);
    }
}
