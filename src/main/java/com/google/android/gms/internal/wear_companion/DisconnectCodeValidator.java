package com.google.android.gms.internal.wear_companion;

final class DisconnectCodeValidator implements EnumValidator {
    static final EnumValidator INSTANCE = new DisconnectCodeValidator();

    private DisconnectCodeValidator() {
    }

    @Override
    public final boolean isInRange(int i) {
        return DisconnectCode.forNumber(i) != null;
    }
}
