/*
 * Singleton WatchApiClient subclass that passes null to its superclass constructor.
 */
package com.google.android.gms.internal.wear_companion;

public final class StartedState extends WatchApiClient {
    public static final StartedState INSTANCE = new StartedState();

    private StartedState() {
        super(null);
    }
}
