package com.google.android.gms.internal.wear_companion;

public final class CallRequest extends zzgyh implements zzhab {
    private static volatile zzhaj PARSER;
    int bitField;
    zzgwq address = zzgwq.zzb;
    static final CallRequest DEFAULT_INSTANCE = new CallRequest();

    static {
        zzgyh.zzab(CallRequest.class, DEFAULT_INSTANCE);
    }

    private CallRequest() {
    }

    public static CallRequestBuilder newBuilder() {
        return (CallRequestBuilder) DEFAULT_INSTANCE.zzN();
    }

    public static CallRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object zzaj(int i, Object arg0, Object arg1) {
        int[] methodIndices = ValueMapping.methodIndices;
        if (i == 0) {
            throw null;
        }
        switch (methodIndices[i - 1]) {
            case 1:
                return new CallRequest();
            case 2:
                return new CallRequestBuilder(null);
            case 3:
                Object[] objects = {"", ""};
                return zzgyh.zzY(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzhaj parser = PARSER;
                if (parser == null) {
                    synchronized (CallRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zzgyc(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    void setAddress(zzgwq address) {
        this.bitField |= 1;
        this.address = address;
    }

    public final zzgwq getAddress() {
        return this.address;
    }
}
