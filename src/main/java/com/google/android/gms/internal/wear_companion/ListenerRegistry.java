/*
 * Callbacks fired for bridged notifications and for duplicate notification updates.
 */
package com.google.android.gms.internal.wear_companion;

import notification.ParsedNotification;

public interface ListenerRegistry {
    void onBridged(ParsedNotification notification);

    void onDuplicateUpdate(ParsedNotification notification);
}
