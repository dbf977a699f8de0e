package com.google.android.gms.internal.wear_companion;

/**
 * The verifier of {@link EduConstants}: a number is in range when it is one of its values.
 */
final class ProxyPlaceholder implements com.google.protobuf.Internal.EnumVerifier {
    @Override
    public boolean isInRange(int number) {
        return number >= EduConstants.ONE && number <= EduConstants.THREE;
    }
}
