/*
 * Collects a path and payload type and builds an RpcSpecImpl from them; build throws
 * IllegalStateException naming whichever of the two is still null.
 */
package com.google.android.libraries.wear.protogen;

final class RpcSpecBuilder extends PayloadKeyBuilder {
    private Class<?> payloadType;
    private String path;

    @Override
    public final PayloadKeyBuilder setName(String str) {
        this.path = str;
        return this;
    }

    final PayloadKeyBuilder setPayloadType(Class<?> cls) {
        this.payloadType = cls;
        return this;
    }

    @Override
    public final PayloadKey build() {
        // With neither set, the message ends with " path payloadType"; with only setName called,
        // it ends with " payloadType".
        if (this.path == null || this.payloadType == null) {
            StringBuilder sb = new StringBuilder();
            if (this.path == null) {
                sb.append(" path");
            }
            if (this.payloadType == null) {
                sb.append(" payloadType");
            }
            throw new IllegalStateException("Missing required properties:" + sb.toString());
        }
        // The marker argument is always null.
        return new RpcSpecImpl(this.path, this.payloadType, null);
    }
}
