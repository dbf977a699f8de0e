package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/** The device usage data types the phone asks a watch for (numbers chosen here). */
public enum DeviceUsageMetricsRequest implements Internal.EnumLite {
    TYPE_UNKNOWN(0),
    TYPE_DISK(1),
    TYPE_ON_OFF_BODY(2);

    private final int number;

    DeviceUsageMetricsRequest(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /** The constant with this number, or null for one this phone does not know. */
    public static DeviceUsageMetricsRequest forNumber(int number) {
        for (DeviceUsageMetricsRequest value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
