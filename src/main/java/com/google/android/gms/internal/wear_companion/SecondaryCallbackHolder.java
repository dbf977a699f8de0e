/*
 * ResultHandler that keeps one Function1 callback in a public final field.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.jvm.functions.Function1;

public final class SecondaryCallbackHolder implements ResultHandler {
    public final Function1 callback;

    public SecondaryCallbackHolder(Function1 callback) {
        this.callback = callback;
    }
}
