package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Maps a number back to its LockScreenConfigurationStatus, or null outside 0 to 3.
 */
final class StateVerifier implements EnumLiteMap {
    @Override
    public LockScreenConfigurationStatus findValueByNumber(int number) {
        return LockScreenConfigurationStatus.forNumber(number);
    }
}
