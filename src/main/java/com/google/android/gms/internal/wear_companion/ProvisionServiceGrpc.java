/*
 * Builds, once and lazily, the gRPC descriptor of the unary ProvisionDevice call, whose request
 * and response travel as lite protos, and creates future stubs bound to a channel. A stub carries
 * the channel and call options; the descriptor names the method and how its messages are encoded.
 */
package com.google.android.gms.internal.wear_companion;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractFutureStub;

/**
 * The gRPC client of a carrier app's provisioning service: one unary method, ProvisionDevice
 * (service and method names chosen in this build).
 */
public final class ProvisionServiceGrpc {
    public static final String SERVICE_NAME = "wear.esim.provisioning.ProvisionService";
    /**
     * Volatile, so that a descriptor built under the lock is fully visible to threads that read it
     * without locking.
     */
    private static volatile MethodDescriptor<ProvisionDeviceRequest, FetchResponse> provisionDeviceMethod;

    private ProvisionServiceGrpc() {
    }

    public static MethodDescriptor<ProvisionDeviceRequest, FetchResponse> provisionDeviceMethod() {
        MethodDescriptor<ProvisionDeviceRequest, FetchResponse> method = provisionDeviceMethod;
        if (method == null) {
            synchronized (ProvisionServiceGrpc.class) {
                // Read again under the lock so that two racing threads build only one descriptor.
                method = provisionDeviceMethod;
                if (method == null) {
                    // The full name joins service and method with a slash:
                    // "wear.esim.provisioning.ProvisionService/ProvisionDevice"; each marshaller
                    // parses through its message's default instance.
                    method = MethodDescriptor.<ProvisionDeviceRequest, FetchResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ProvisionDevice"))
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ProvisionDeviceRequest.DEFAULT_INSTANCE))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(FetchResponse.DEFAULT_INSTANCE))
                            .build();
                    provisionDeviceMethod = method;
                }
            }
        }
        return method;
    }

    public static ProvisionServiceFutureStub newFutureStub(Channel channel) {
        // The new stub gets the channel and default call options.
        return AbstractFutureStub.newStub(ProvisionServiceFutureStub::new, channel);
    }

    /** A stub whose calls answer futures. */
    public static final class ProvisionServiceFutureStub extends AbstractFutureStub<ProvisionServiceFutureStub> {
        private ProvisionServiceFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Stubs are immutable: changing call options, such as a deadline, goes through build and
         * yields a new stub.
         */
        @Override
        protected ProvisionServiceFutureStub build(Channel channel, CallOptions callOptions) {
            return new ProvisionServiceFutureStub(channel, callOptions);
        }
    }
}
