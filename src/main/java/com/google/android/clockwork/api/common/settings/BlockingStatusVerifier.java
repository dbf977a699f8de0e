package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * BlockingStatus keeps one static instance of it.
 */
final class BlockingStatusVerifier implements EnumLiteMap {
    @Override
    public BlockingStatus findValueByNumber(int number) {
        return BlockingStatus.forNumber(number);
    }
}
