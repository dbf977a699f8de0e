/*
 * Builder for ProtoMessage that starts from its shared default instance and adds no setters of its
 * own.
 */
package com.google.android.gms.internal.wear_companion;

public final class ProtoBuilder2 extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    ProtoBuilder2() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
