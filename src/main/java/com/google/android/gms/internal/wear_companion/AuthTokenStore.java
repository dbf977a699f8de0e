package com.google.android.gms.internal.wear_companion;

/**
 * The authentication of the current session for the Ericsson requests: the AuthType ordinal and
 * the token message as JSON. Nothing stored means no authentication message (auth type -1).
 */
public final class AuthTokenStore {
    private static int authType = -1;
    private static String token;

    private AuthTokenStore() {}

    public static synchronized int getAuthType() {
        return authType;
    }

    public static synchronized String getToken() {
        return token;
    }

    public static synchronized void setToken(AuthType type, String tokenJson) {
        authType = type == null ? -1 : type.ordinal();
        token = tokenJson;
    }
}
