/*
 * ResultListener implementation that stores one Function1 callback in a public final field set by
 * its constructor.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.jvm.functions.Function1;

public final class SecondaryCallbackListener implements ResultListener {
    public final Function1 callback;

    public SecondaryCallbackListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(notification.ParsedNotification o) {
        throw null;
    }
}
