package com.google.android.gms.internal.wear_companion;

final class RejectReasonValidator implements EnumValidator {
    static final EnumValidator INSTANCE = new RejectReasonValidator();

    private RejectReasonValidator() {
    }

    @Override
    public final boolean isInRange(int number) {
        return RejectReason.forNumber(number) != null;
    }
}
