/*
 * Singleton CallbackEvent; the private constructor leaves instance as its only object.
 */
package com.google.android.gms.internal.wear_companion;

public final class NoOpState extends CallbackEvent {
    public static final NoOpState instance = new NoOpState();

    private NoOpState() {
        super();
    }
}
