package com.google.android.gms.internal.wear_companion;

final class DirectionValidator implements EnumValidator {
    static final EnumValidator INSTANCE = new DirectionValidator();

    @Override
    public final boolean isInRange(int number) {
        return Direction.forNumber(number) != null;
    }

    private DirectionValidator() {
    }
}
