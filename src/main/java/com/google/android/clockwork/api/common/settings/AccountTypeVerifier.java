package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * AccountType keeps one static instance of it.
 */
final class AccountTypeVerifier implements EnumLiteMap {
    @Override
    public AccountType findValueByNumber(int number) {
        return AccountType.forNumber(number);
    }
}
