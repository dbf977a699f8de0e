/*
 * Singleton ValidationResult with no data; its constructor is private, so code compares against
 * INSTANCE.
 */
package com.google.android.gms.internal.wear_companion;

public final class IdleCallState extends ValidationResult {
    public static final IdleCallState INSTANCE = new IdleCallState();

    private IdleCallState() {
        super();
    }
}
