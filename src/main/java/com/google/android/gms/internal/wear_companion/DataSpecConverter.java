package com.google.android.gms.internal.wear_companion;

/** Turns the bytes of a data item back into its payload. */
public interface DataSpecConverter {
    Object fromBytes(byte[] bytes);
}
