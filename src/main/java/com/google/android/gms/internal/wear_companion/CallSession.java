/*
 * Contract for one live call: it reports its id, number, mute and hold state, and carries out the
 * actions, tones and messages that CallSessionController accepts by call id.
 */
package com.google.android.gms.internal.wear_companion;

public interface CallSession {
    void answer();

    CallRequest2 createAudio(boolean enabled);

    void disconnect();

    ConnectionState2 getCallInfo();

    String getCallId();

    String getNumber();

    boolean isMuted();

    boolean isOnHold();

    void playDtmf(char tone);

    void sendInfo(RejectReason reason, String text);

    void setMutedState(boolean muted);

    void setOnHold(boolean onHold);
}
