/*
 * Shared dispatch for protobuf-lite messages: a message's dynamicMethod can hand over its default
 * instance and suppliers, and each runtime request gets the matching supplier's result or a fixed
 * answer.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import java.util.function.Supplier;

/** What the dynamicMethod of the protobuf-lite messages written in this build does, once for all of them. */
final class LiteMessages {
    private LiteMessages() {
    }

    /**
     * Suppliers are invoked only for the case requested, so message info or a parser is built only
     * when asked for.
     */
    static <M extends GeneratedMessageLite<M, ?>> Object dynamicMethod(
            MethodToInvoke method, M defaultInstance, Supplier<M> newInstance, Supplier<?> newBuilder, Supplier<Object> messageInfo, Supplier<Object> parser) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return newInstance.get();
            case NEW_BUILDER:
                return newBuilder.get();
            case BUILD_MESSAGE_INFO:
                return messageInfo.get();
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                return parser.get();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Byte 1 reports the message as initialized, so nothing needs storing on the set
                // call below.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other MethodToInvoke constant is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
