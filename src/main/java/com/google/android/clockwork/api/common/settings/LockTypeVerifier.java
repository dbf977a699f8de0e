package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Declares no members. LockType keeps one static instance of it.
 */
final class LockTypeVerifier implements EnumLiteMap {
}
