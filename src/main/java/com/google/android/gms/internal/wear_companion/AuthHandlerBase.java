package com.google.android.gms.internal.wear_companion;

/** An authentication module: it sends its requests through the REST client it is given. */
public interface AuthHandlerBase {
    void setRestBase(RestBase restBase);
}
