/*
 * Stateless EsimFlowEvent; the private constructor leaves INSTANCE as its only object.
 */
package com.google.android.gms.internal.wear_companion;

public final class EuiccInProgress extends EsimFlowEvent {
    public static final EuiccInProgress INSTANCE = new EuiccInProgress();

    private EuiccInProgress() {
        super(null);
    }
}
