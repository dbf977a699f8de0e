package com.google.android.gms.internal.wear_companion;

public interface ListenerRegistry {
    void addListener(ma.k_2 listener);

    void removeListener(ma.k_2 listener);
}
