package com.google.android.gms.internal.wear_companion;

/** The value a {@link SettingValue} holds, in the order of its fields, or none. */
public enum SettingValueCase {
    INT_VAL, BOOL_VAL, STRING_VALUE, FLOAT_VALUE, LONG_VALUE, BYTES_VALUE, VALUE_NOT_SET
}
