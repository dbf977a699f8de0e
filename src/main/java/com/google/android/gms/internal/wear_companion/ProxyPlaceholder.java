package com.google.android.gms.internal.wear_companion;

/**
 * It has no members and contributes only the EnumVerifier type.
 */
final class ProxyPlaceholder implements EnumVerifier {
}
