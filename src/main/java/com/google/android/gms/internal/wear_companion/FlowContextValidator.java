package com.google.android.gms.internal.wear_companion;

/**
 * Empty com.google.protobuf.Internal.EnumLiteMap implementation. FlowContext keeps one as its static verifier.
 */
final class FlowContextValidator implements com.google.protobuf.Internal.EnumLiteMap {}
