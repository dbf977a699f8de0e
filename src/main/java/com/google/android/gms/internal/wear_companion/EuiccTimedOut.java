package com.google.android.gms.internal.wear_companion;

/**
 * A field-free event whose private constructor leaves INSTANCE as its sole instance.
 */
public final class EuiccTimedOut extends EsimFlowEvent {
    public static final EuiccTimedOut INSTANCE = new EuiccTimedOut();

    private EuiccTimedOut() {
        super(null);
    }
}
