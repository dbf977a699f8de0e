package com.google.android.gms.internal.wear_companion;

/**
 * Has no members; it only supplies an com.google.protobuf.Internal.EnumVerifier instance for PresentationType.
 */
final class PresentationTypeConverter implements com.google.protobuf.Internal.EnumVerifier {
    PresentationTypeConverter() {
    }
}
