/*
 * Protobuf lite builder for CallRequest that starts from its default instance and sets the address
 * field.
 */
package com.google.android.gms.internal.wear_companion;

public final class CallRequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public final CallRequestBuilder setAddress(com.google.protobuf.ByteString address) {
        // copyOnWrite must run first, or the write could land on the default instance or on a
        // message already built.
        copyOnWrite();
        ((CallRequest) this.instance).setAddress(address);
        return this;
    }

    private CallRequestBuilder() {
        super(CallRequest.DEFAULT_INSTANCE);
    }

    /**
     * CallRequest.dynamicMethod calls this constructor with null, and the argument is not read.
     */
    CallRequestBuilder(ValueMapping mapping) {
        super(CallRequest.DEFAULT_INSTANCE);
    }
}
