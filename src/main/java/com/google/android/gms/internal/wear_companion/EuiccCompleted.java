package com.google.android.gms.internal.wear_companion;

/**
 * A singleton event without fields: always refer to the shared INSTANCE.
 */
public final class EuiccCompleted extends EsimFlowEvent {
    public static final EuiccCompleted INSTANCE = new EuiccCompleted();

    private EuiccCompleted() {
        super(null);
    }
}
