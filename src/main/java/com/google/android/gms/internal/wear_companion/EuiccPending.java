package com.google.android.gms.internal.wear_companion;

/**
 * A stateless event whose private constructor leaves INSTANCE as the only instance.
 */
public final class EuiccPending extends EsimFlowEvent {
    public static final EuiccPending INSTANCE = new EuiccPending();

    private EuiccPending() {
        super(null);
    }
}
