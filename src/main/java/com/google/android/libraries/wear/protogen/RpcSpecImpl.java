/*
 * Holds an immutable pair of a path and a payload type as a PayloadKey. equals compares any
 * PayloadKey by the two values, and hashCode and toString are built from the same two fields.
 */
package com.google.android.libraries.wear.protogen;

final class RpcSpecImpl extends PayloadKey {
    private final String path;
    private final Class payloadType;

    /**
     * The marker is dropped and nothing is checked; equals, hashCode and toString dereference both
     * fields, so both must be non-null, as RpcSpecBuilder.build ensures.
     */
    RpcSpecImpl(String path, Class payloadType, RpcSpecMarker rpcSpecMarker) {
        this.path = path;
        this.payloadType = payloadType;
    }

    @Override
    public final Class getPayloadType() {
        return this.payloadType;
    }

    @Override
    public final String getName() {
        return this.path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Reads the other key through PayloadKey getters, so equality does not depend on the
        // concrete class.
        if (obj instanceof PayloadKey) {
            PayloadKey payloadKey = (PayloadKey) obj;
            if (this.path.equals(payloadKey.getName()) && this.payloadType.equals(payloadKey.getPayloadType())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.path.hashCode();
        // Combines the path hash and the payload type hash with the 1000003 multiply-and-xor step,
        // covering the same two fields as equals.
        return ((hashCode ^ 1000003) * 1000003) ^ this.payloadType.hashCode();
    }

    @Override
    public final String toString() {
        String obj = this.payloadType.toString();
        return "RpcSpec{path=" + this.path + ", payloadType=" + obj + "}";
    }
}
