/*
 * Builds the call information message that goes to the watch. Each setter calls message(), passes
 * the builder's own copy and the value to a static writer on CallRequest2, and returns the builder
 * so calls chain. CallInfoWriter's DSL properties call these setters as they are set. The
 * inherited build() hands out the finished message.
 */
package com.google.android.gms.internal.wear_companion;

/** Builder of CallRequest2, the call information sent to the watch. */
public final class CallInfoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * The argument is never read. The builder always starts from CallRequest2's default instance,
     * so any field left unset keeps its default.
     */
    CallInfoBuilder(Object unused) {
        super(CallRequest2.DEFAULT_INSTANCE);
    }

    /**
     * copyOnWrite() comes first so that, after build(), a setter edits a fresh copy and never the
     * message already handed out.
     */
    private CallRequest2 message() {
        copyOnWrite();
        return (CallRequest2) instance;
    }

    /**
     * CallInfoWriter's direction property writes the call's direction here.
     */
    public CallInfoBuilder setCallStatus(Direction value) {
        CallRequest2.setCallStatus(message(), value);
        return this;
    }

    public CallInfoBuilder setSessionId(String value) {
        CallRequest2.setSessionId(message(), value);
        return this;
    }

    public CallInfoBuilder setParticipantId(String value) {
        CallRequest2.setParticipantId(message(), value);
        return this;
    }

    /**
     * CallInfoWriter's videoState property, which it calls the number's presentation, writes here.
     */
    public CallInfoBuilder setAudioRoute(PresentationType value) {
        CallRequest2.setAudioRoute(message(), value);
        return this;
    }

    public CallInfoBuilder setPhoneNumber(String value) {
        CallRequest2.setPhoneNumber(message(), value);
        return this;
    }

    /**
     * CallInfoWriter's presentation property, the caller name's presentation, writes here.
     */
    public CallInfoBuilder setVideoState(PresentationType value) {
        CallRequest2.setVideoState(message(), value);
        return this;
    }

    public CallInfoBuilder setSequence(int value) {
        CallRequest2.setSequence(message(), value);
        return this;
    }

    public CallInfoBuilder setDeadline(long value) {
        CallRequest2.setDeadline(message(), value);
        return this;
    }

    public CallInfoBuilder setState(ConnectionState2 value) {
        CallRequest2.setState(message(), value);
        return this;
    }

    public CallInfoBuilder setEnabled(boolean value) {
        CallRequest2.setEnabled(message(), value);
        return this;
    }

    public CallInfoBuilder setOptions(CallMessage value) {
        CallRequest2.setOptions(message(), value);
        return this;
    }

    /**
     * CallInfoWriter's disconnectInfo property writes the disconnect cause here.
     */
    public CallInfoBuilder setCallAction(DisconnectInfo value) {
        CallRequest2.setCallAction(message(), value);
        return this;
    }

    /** The call's capabilities (field 7). */
    public CallInfoBuilder setCallCapabilities(int value) {
        CallRequest2.setErrorCode(message(), value);
        return this;
    }

    /** The call's properties (field 8). */
    public CallInfoBuilder setCallProperties(int value) {
        CallRequest2.setRequestCode(message(), value);
        return this;
    }

    /** When the call connected (field 10). */
    public CallInfoBuilder setConnectTimeMillis(long value) {
        CallRequest2.setTimestampMillis(message(), value);
        return this;
    }

    /** The contact's name for the caller (field 13). */
    public CallInfoBuilder setContactDisplayName(String value) {
        CallRequest2.setReason(message(), value);
        return this;
    }

    /** The call's parcelled extras (field 17). */
    public CallInfoBuilder setExtras(com.google.protobuf.ByteString value) {
        CallRequest2.setPayload(message(), value);
        return this;
    }
}
