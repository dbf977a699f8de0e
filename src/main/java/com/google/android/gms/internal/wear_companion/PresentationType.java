/*
 * Presentation kinds that carry fixed numbers 0 to 4. fromValue maps a number back to its
 * constant, and the protobuf enum verifier is built on that lookup.
 */
package com.google.android.gms.internal.wear_companion;

public enum PresentationType implements NumberedEnum {
    PRESENTATION_UNDEFINED(0),
    PRESENTATION_ALLOWED(1),
    PRESENTATION_RESTRICTED(2),
    PRESENTATION_UNKNOWN(3),
    PRESENTATION_PAYPHONE(4);

    private static final com.google.protobuf.Internal.EnumVerifier converter = new PresentationTypeConverter();
    private final int value;

    private PresentationType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 4, for example 5 or -1; the verifiers rely on this
     * null to reject a number.
     */
    public static PresentationType fromValue(int value) {
        PresentationType result;
        switch (value) {
            case 0:
                result = PRESENTATION_UNDEFINED;
                break;
            case 1:
                result = PRESENTATION_ALLOWED;
                break;
            case 2:
                result = PRESENTATION_RESTRICTED;
                break;
            case 3:
                result = PRESENTATION_UNKNOWN;
                break;
            case 4:
                result = PRESENTATION_PAYPHONE;
                break;
            default:
                result = null;
        }

        return result;
    }

    @Override
    public final String toString() {
        // Prints the number, not the name: PRESENTATION_RESTRICTED gives "2".
        return Integer.toString(value);
    }

    @Override
    public final int getValue() {
        return value;
    }
}
