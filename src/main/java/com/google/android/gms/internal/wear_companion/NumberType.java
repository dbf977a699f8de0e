package com.google.android.gms.internal.wear_companion;

/** The number a companion's subscription uses. */
public enum NumberType {
    ONE_NUMBER
}
