package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * UnlockResult keeps one static instance of it.
 */
final class UnlockResultVerifier implements EnumLiteMap {
    @Override
    public UnlockResult findValueByNumber(int number) {
        return UnlockResult.forNumber(number);
    }
}
