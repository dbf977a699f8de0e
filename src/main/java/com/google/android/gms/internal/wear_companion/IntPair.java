/*
 * Immutable pair of ints passed with session events; it defines no equals or hashCode, so two
 * pairs compare by identity.
 */
package com.google.android.gms.internal.wear_companion;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }
}
