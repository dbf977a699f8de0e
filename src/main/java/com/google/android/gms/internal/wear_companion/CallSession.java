package com.google.android.gms.internal.wear_companion;

public interface CallSession {
    void answer();

    zzen createAudio(boolean enabled);

    void disconnect();

    zzge getCallInfo();

    String getCallId();

    String getNumber();

    boolean isMuted();

    boolean isOnHold();

    void playDtmf(char tone);

    void sendInfo(zzfy reason, String text);

    void setMutedState(boolean muted);

    void setOnHold(boolean onHold);
}
