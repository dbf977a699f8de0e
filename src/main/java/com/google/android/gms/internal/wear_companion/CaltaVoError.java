/*
 * Error codes for CaltaVo account association: Fast Pair feature disabled, missing connection
 * configs, missing device config or address, invalid address, or failed association.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CaltaVoError {
    ERROR_FAST_PAIR_FEATURE_FOR_SDK_NOT_ENABLED,
    ERROR_CONNECTION_CONFIGS_NOT_FOUND,
    ERROR_CONNECTION_CONFIG_FOR_DEVICE_NOT_FOUND,
    ERROR_ADDRESS_FOR_DEVICE_NOT_FOUND,
    ERROR_ASSOCIATING_ACCOUNT_FOR_FAST_PAIR,
    ERROR_INVALID_ADDRESS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
