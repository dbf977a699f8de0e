package com.google.android.gms.internal.wear_companion;

public interface ValueSink {
    void accept(Object value);
}
