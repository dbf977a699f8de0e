/*
 * Callback that receives each ParsedNotification passed to onResult.
 */
package com.google.android.gms.internal.wear_companion;

import notification.ParsedNotification;

public interface ResultListener {
    void onResult(final ParsedNotification parsed);
}
