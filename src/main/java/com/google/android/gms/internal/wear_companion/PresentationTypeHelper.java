package com.google.android.gms.internal.wear_companion;

/**
 * Has no members; it is another empty EnumVerifier alongside PresentationTypeConverter.
 */
final class PresentationTypeHelper implements EnumVerifier {
    PresentationTypeHelper() {
    }
}
