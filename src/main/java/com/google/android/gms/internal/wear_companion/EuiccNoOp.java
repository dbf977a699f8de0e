/*
 * Stateless EsimFlowEvent reached only through its single shared INSTANCE.
 */
package com.google.android.gms.internal.wear_companion;

public final class EuiccNoOp extends EsimFlowEvent {
    public static final EuiccNoOp INSTANCE = new EuiccNoOp();

    private EuiccNoOp() {
        super(null);
    }
}
