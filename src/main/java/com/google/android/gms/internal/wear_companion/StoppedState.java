package com.google.android.gms.internal.wear_companion;

/**
 * Singleton WatchApiClient subclass that passes null to its superclass constructor.
 */
public final class StoppedState extends WatchApiClient {
    public static final StoppedState INSTANCE = new StoppedState();

    private StoppedState() {
        super(null);
    }
}
