package com.google.android.gms.internal.wear_companion;

public interface Startable {
    /**
     * This method has no return value and declares no checked exception.
     */
    void start();

    /** Starts the work if it has not started yet (the network side, once a node has traffic). */
    default void startIfNotStarted() {
        start();
    }

    /** A node's write queue has drained. */
    default void onWriteQueueEmpty() {
    }
}
