/*
 * Typed payload key; of() returns a builder with the payload type preset, so callers set the name
 * and call build().
 */
package com.google.android.libraries.wear.protogen;

public abstract class PayloadKey {
    public static PayloadKeyBuilder of(Class payloadType) {
        RpcSpecBuilder builder = new RpcSpecBuilder();
        builder.setPayloadType(payloadType);
        return builder;
    }

    public abstract Class getPayloadType();

    public abstract String getName();
}
