package com.google.android.gms.internal.wear_companion;

import et.l_2;

/**
 * The callback is fixed at construction and exposed as a public field.
 */
public final class CallbackHolder implements ResultHandler {
    public final l_2 callback;

    public CallbackHolder(l_2 callback) {
        this.callback = callback;
    }
}
