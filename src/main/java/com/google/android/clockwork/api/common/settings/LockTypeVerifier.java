package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * LockType keeps one static instance of it.
 */
final class LockTypeVerifier implements EnumLiteMap {
    @Override
    public LockType findValueByNumber(int number) {
        return LockType.forNumber(number);
    }
}
