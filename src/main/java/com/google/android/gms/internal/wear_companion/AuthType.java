package com.google.android.gms.internal.wear_companion;

/**
 * How the Ericsson requests are authenticated; AuthTokenStore keeps the ordinal. AUTH_TOKEN: the
 * EAP-AKA token message, OAUTH_2: the OAuth device authorization.
 */
public enum AuthType {
    AUTH_TOKEN,
    OAUTH_2
}
