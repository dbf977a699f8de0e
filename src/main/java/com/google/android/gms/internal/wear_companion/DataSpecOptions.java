package com.google.android.gms.internal.wear_companion;

/** Type of the last, unused parameter of the {@link DataSpecValue} constructor. */
final class DataSpecOptions {
    private DataSpecOptions() {
    }
}
