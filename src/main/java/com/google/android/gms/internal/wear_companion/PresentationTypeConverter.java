package com.google.android.gms.internal.wear_companion;

/**
 * Has no members; it only supplies an EnumVerifier instance for PresentationType.
 */
final class PresentationTypeConverter implements EnumVerifier {
    PresentationTypeConverter() {
    }
}
