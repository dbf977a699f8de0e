package com.google.android.gms.internal.wear_companion;

/**
 * A stateless singleton: the private constructor allows only the shared INSTANCE.
 */
public final class EuiccNotSupported extends EsimFlowEvent {
    public static final EuiccNotSupported INSTANCE = new EuiccNotSupported();

    private EuiccNotSupported() {
        super(null);
    }
}
