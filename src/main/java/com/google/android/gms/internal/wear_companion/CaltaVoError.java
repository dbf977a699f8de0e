package com.google.android.gms.internal.wear_companion;

import ys.a_2;
import ys.b_2;

public enum CaltaVoError {
    ERROR_FAST_PAIR_FEATURE_FOR_SDK_NOT_ENABLED,
    ERROR_CONNECTION_CONFIGS_NOT_FOUND,
    ERROR_CONNECTION_CONFIG_FOR_DEVICE_NOT_FOUND,
    ERROR_ADDRESS_FOR_DEVICE_NOT_FOUND,
    ERROR_ASSOCIATING_ACCOUNT_FOR_FAST_PAIR,
    ERROR_INVALID_ADDRESS;

    private static final a_2 entries = b_2.a(values());
}
