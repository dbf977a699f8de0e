package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.Internal;

/** The watch's result of a device usage metrics sync request (numbers chosen here). */
public enum DeviceUsageMetricsSyncResult implements Internal.EnumLite {
    RESULT_FAILURE_REASON_UNKNOWN(0),
    RESULT_SUCCESS(1);

    private final int number;

    DeviceUsageMetricsSyncResult(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /** The constant with this number, or null for one this phone does not know. */
    public static DeviceUsageMetricsSyncResult forNumber(int number) {
        for (DeviceUsageMetricsSyncResult value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
