package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Declares no members. BlockingStatus keeps one static instance of it.
 */
final class BlockingStatusVerifier implements EnumLiteMap {
}
