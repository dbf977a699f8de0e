package com.google.android.gms.internal.wear_companion;

/** Thrown by TokenStore when an entitlement token given by the server cannot be saved. */
public class TokenCanNotBeSavedException extends RuntimeException {
    public TokenCanNotBeSavedException(String message) {
        super(message);
    }
}
