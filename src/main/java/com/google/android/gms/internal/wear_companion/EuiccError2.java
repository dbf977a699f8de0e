/*
 * EsimFlowEvent value that carries one int error code. Equality and hash depend only on that code,
 * so two instances with code 5 are equal and both hash to 5.
 */
package com.google.android.gms.internal.wear_companion;

public final class EuiccError2 extends EsimFlowEvent {
    private final int detailedCode;

    public EuiccError2(int detailedCode) {
        super(null);
        this.detailedCode = detailedCode;
    }

    public final int getDetailedCode() {
        return this.detailedCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EuiccError2)) return false;
        EuiccError2 that = (EuiccError2) other;
        return this.detailedCode == that.detailedCode;
    }

    @Override
    public final int hashCode() {
        return this.detailedCode;
    }

    @Override
    public final String toString() {
        // Prints the name without the trailing 2, e.g. EuiccError(detailedCode=5).
        return "EuiccError(detailedCode=" + this.detailedCode + ")";
    }
}
