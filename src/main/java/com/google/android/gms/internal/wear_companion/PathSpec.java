package com.google.android.gms.internal.wear_companion;

/** A message path (RPC) a feature serves. */
public abstract class PathSpec {
    /** A new builder for paths whose payload is a message of [payloadType]. */
    public static PathSpecBuilder newBuilder(Class<?> payloadType) {
        return new PathSpecBuilder().setPayloadType(payloadType);
    }

    /** The message path. */
    public abstract String getPath();
}
