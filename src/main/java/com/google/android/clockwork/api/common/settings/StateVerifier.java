package com.google.android.clockwork.api.common.settings;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Declares no members of its own beyond the EnumLiteMap interface.
 */
final class StateVerifier implements EnumLiteMap {
}
