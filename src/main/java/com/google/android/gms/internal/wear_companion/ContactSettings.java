package com.google.android.gms.internal.wear_companion;

public final class ContactSettings extends zzgyh implements zzhab {
    private static volatile zzhaj PARSER;
    private zzgyv unknownFields = zzgyh.zzU();
    static final ContactSettings DEFAULT_INSTANCE = new ContactSettings();
    private int bitField;
    private int visibility = 1;

    static {
        zzgyh.zzab(ContactSettings.class, DEFAULT_INSTANCE);
    }

    private ContactSettings() {
    }

    public static ContactSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object zzaj(int i, Object arg0, Object arg1) {
        int[] methodIndices = zzba.zza;
        if (i == 0) {
            throw null;
        }
        switch (methodIndices[i - 1]) {
            case 1:
                return new ContactSettings();
            case 2:
                return new zzbb(null);
            case 3:
                Object[] objects = {"", "", zzbd.zza, "", zzak.class};
                return zzgyh.zzY(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                zzhaj parser = PARSER;
                if (parser == null) {
                    synchronized (ContactSettings.class) {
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

    public final int getVisibilityValue() {
        int value = zzbe.zza(this.visibility);
        if (value == 0) {
            return zzbe.zza;
        }
        return value;
    }
}
