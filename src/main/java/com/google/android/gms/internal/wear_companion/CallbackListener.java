package com.google.android.gms.internal.wear_companion;

import et.l_2;

/**
 * The callback is fixed at construction and exposed as a public field.
 */
public final class CallbackListener implements ResultListener {
    public final l_2 callback;

    public CallbackListener(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object what) {
        throw null;
    }
}
