package com.google.android.gms.internal.wear_companion;

/** The protobuf runtime's enum verifier, as the SDK's enum checks name it. */
interface EnumValidator extends com.google.protobuf.Internal.EnumVerifier {
}
