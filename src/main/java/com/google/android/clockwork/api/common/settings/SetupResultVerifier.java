package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * SetupResult keeps one static instance of it.
 */
final class SetupResultVerifier implements EnumLiteMap {
    @Override
    public SetupResult findValueByNumber(int number) {
        return SetupResult.forNumber(number);
    }
}
