/*
 * Contract for coordinating calls. Sessions are bound, unbound or released. Actions, DTMF tones
 * and reject messages are addressed by call id. Start, stop, pause and resume drive the lifecycle.
 */
package com.google.android.gms.internal.wear_companion;

public interface CallSessionController {
    void bind(CallSession callSession);

    void performAction(String callId, CallAction action);

    void pause();

    void release(CallSession callSession);

    void resume();

    void sendDtmfTone(String callId, char tone);

    void sendMessage(String callId, RejectReason reason, String text);

    void setMuted(boolean muted);

    void start();

    void stop();

    void unbind(CallSession callSession);
}
