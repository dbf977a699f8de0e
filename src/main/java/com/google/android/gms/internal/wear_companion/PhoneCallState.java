package com.google.android.gms.internal.wear_companion;

/** The phone's call state in {@link PhoneStatusMessage}, numbered as TelephonyManager's call states (chosen in this build). */
public enum PhoneCallState {
    /** No call. */
    zza(0),
    /** A call is ringing. */
    zzb(1),
    /** A call is dialing, active or on hold. */
    zzc(2);

    private final int number;

    PhoneCallState(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
