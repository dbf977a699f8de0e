package com.google.android.gms.internal.wear_companion;

/** Writes a server reply out for the ODSA log: its class and fields. */
public final class ResponseLogger {
    private ResponseLogger() {}

    public static String toLogString(Object response) {
        if (response == null) {
            return "null";
        }
        return response.getClass().getSimpleName() + " " + new JsonSerializer().toJson(response);
    }

    /** The name the Ericsson EE flow's callbacks call {@link #toLogString} by. */
    public static String toString(Object response) {
        return toLogString(response);
    }
}
