package com.google.android.gms.internal.wear_companion;

/** Where a carrier execution (BaseExecutionHandler) stands; a cancelled one cannot start again. */
public enum ExecutionState {
    NOT_STARTED,
    RUNNING,
    CANCELED
}
