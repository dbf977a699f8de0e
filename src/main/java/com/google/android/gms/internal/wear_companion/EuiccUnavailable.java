package com.google.android.gms.internal.wear_companion;

/**
 * A singleton event with no state, reachable only through its INSTANCE field.
 */
public final class EuiccUnavailable extends EsimFlowEvent {
    public static final EuiccUnavailable INSTANCE = new EuiccUnavailable();

    private EuiccUnavailable() {
        super(null);
    }
}
