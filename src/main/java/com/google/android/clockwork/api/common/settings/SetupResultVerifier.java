package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Declares no members. SetupResult keeps one static instance of it.
 */
final class SetupResultVerifier implements EnumLiteMap {
}
