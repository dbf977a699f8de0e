package com.google.android.gms.internal.wear_companion;

/** Injects the phone restore's receiver (PhoneSwitchingReceiver); the receiver looks it up in the SDK's component. */
public interface zzdwz extends ValueSink<Object> {
    void zza(Object receiver);

    @Override
    default void accept(Object receiver) {
        zza(receiver);
    }
}
