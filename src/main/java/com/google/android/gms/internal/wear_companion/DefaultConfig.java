/*
 * NotificationConfiguration preset that passes null, false and null to its parent constructor.
 */
package com.google.android.gms.internal.wear_companion;

import app.style.NotificationConfiguration;

public final class DefaultConfig extends NotificationConfiguration {
    public DefaultConfig() {
        super(null, false, null);
    }
}
