package com.google.android.gms.internal.wear_companion;

/**
 * Has no members; it is another empty com.google.protobuf.Internal.EnumVerifier alongside PresentationTypeConverter.
 */
final class PresentationTypeHelper implements com.google.protobuf.Internal.EnumVerifier {
    PresentationTypeHelper() {
    }
}
