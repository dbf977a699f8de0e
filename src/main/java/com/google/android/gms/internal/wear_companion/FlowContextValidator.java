package com.google.android.gms.internal.wear_companion;

/**
 * Empty EnumVerifier implementation. FlowContext keeps one as its static verifier.
 */
final class FlowContextValidator implements EnumVerifier {}
