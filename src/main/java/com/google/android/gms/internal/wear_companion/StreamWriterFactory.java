package com.google.android.gms.internal.wear_companion;

public final class StreamWriterFactory implements Factory {

    public static StreamWriterFactory getInstance() {
        return StreamWriterHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new StreamWriter();
    }
}
