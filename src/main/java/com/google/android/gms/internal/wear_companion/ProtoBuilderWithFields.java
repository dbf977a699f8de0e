/*
 * Builder for DisconnectInfo messages: each of the four setters copies the message on first write,
 * stores one value through a DisconnectInfo access helper, and returns the builder for chaining.
 */
package com.google.android.gms.internal.wear_companion;

public final class ProtoBuilderWithFields extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    ProtoBuilderWithFields() {
        super(DisconnectInfo.DEFAULT_INSTANCE);
    }

    public final ProtoBuilderWithFields setFirst(DisconnectCode disconnectCode) {
        // copyOnWrite gives the builder its own instance before any change, so the shared default
        // or a message already built from this builder stays unchanged.
        copyOnWrite();
        DisconnectInfo.access$14600((DisconnectInfo) this.instance, disconnectCode);
        return this;
    }

    public final ProtoBuilderWithFields setSecond(String str) {
        copyOnWrite();
        DisconnectInfo.access$15300((DisconnectInfo) this.instance, str);
        return this;
    }

    public final ProtoBuilderWithFields setThird(String str) {
        copyOnWrite();
        DisconnectInfo.access$14900((DisconnectInfo) this.instance, str);
        return this;
    }

    public final ProtoBuilderWithFields setFourth(String str) {
        copyOnWrite();
        DisconnectInfo.access$16100((DisconnectInfo) this.instance, str);
        return this;
    }
}
