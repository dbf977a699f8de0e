package com.google.android.gms.internal.wear_companion;

/**
 * A singleton event with no fields: use INSTANCE, since construction is private.
 */
public final class EuiccCancelled extends EsimFlowEvent {
    public static final EuiccCancelled INSTANCE = new EuiccCancelled();

    private EuiccCancelled() {
        super(null);
    }
}
