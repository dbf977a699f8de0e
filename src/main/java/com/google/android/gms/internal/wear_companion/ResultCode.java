package com.google.android.gms.internal.wear_companion;

/** The outcome of an ODSA request, as a response carries it beside its numeric result code. */
public enum ResultCode {
    SUCCESS,
    FAIL
}
