package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Declares no members. UnlockResult keeps one static instance of it.
 */
final class UnlockResultVerifier implements EnumLiteMap {
}
