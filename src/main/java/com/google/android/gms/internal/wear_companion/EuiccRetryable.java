package com.google.android.gms.internal.wear_companion;

/**
 * A field-free event whose private constructor keeps INSTANCE as the sole instance.
 */
public final class EuiccRetryable extends EsimFlowEvent {
    public static final EuiccRetryable INSTANCE = new EuiccRetryable();

    private EuiccRetryable() {
        super(null);
    }
}
