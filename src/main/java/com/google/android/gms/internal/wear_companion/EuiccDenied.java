package com.google.android.gms.internal.wear_companion;

/**
 * A stateless singleton: construction is private, so only INSTANCE exists.
 */
public final class EuiccDenied extends EsimFlowEvent {
    public static final EuiccDenied INSTANCE = new EuiccDenied();

    private EuiccDenied() {
        super(null);
    }
}
