package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Maps a number back to its ConfigurationResult, or null outside 0 to 3.
 */
final class ResultCodeVerifier implements EnumLiteMap {
    @Override
    public ConfigurationResult findValueByNumber(int number) {
        return ConfigurationResult.forNumber(number);
    }
}
