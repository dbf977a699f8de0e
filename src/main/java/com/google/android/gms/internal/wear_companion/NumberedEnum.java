package com.google.android.gms.internal.wear_companion;

/** A protocol enum constant with its wire number. */
public interface NumberedEnum {
    int getValue();
}
