/*
 * Maps three reject reasons to their protobuf lite wire numbers 0, 1 and 2.
 */
package com.google.android.gms.internal.wear_companion;

public enum RejectReason implements com.google.protobuf.Internal.EnumLite {
    REJECT_REASON_UNKNOWN(0),
    REJECT_REASON_DECLINED(1),
    REJECT_REASON_UNWANTED(2);

    private static final com.google.protobuf.Internal.EnumVerifier CONVERTER = new PresentationTypeHelper();
    private final int value;

    RejectReason(int i) {
        this.value = i;
    }

    /**
     * Returns null for any number outside 0 to 2, which callers must handle.
     */
    public static RejectReason forNumber(int i) {
        if (i == 0) {
            return REJECT_REASON_UNKNOWN;
        }
        if (i == 1) {
            return REJECT_REASON_DECLINED;
        }
        if (i != 2) {
            return null;
        }
        return REJECT_REASON_UNWANTED;
    }

    @Override
    public final String toString() {
        // Prints the number rather than the name, so REJECT_REASON_DECLINED gives "1".
        return Integer.toString(this.value);
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
