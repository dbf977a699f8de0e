package com.google.android.gms.internal.wear_companion;

/**
 * Base of the requests posted to the session: the flow reads the authentication each one carries
 * before it runs the request. Queries about a companion also name it (its eUICC and profiles).
 */
public abstract class AuthResult {
    private final AuthToken authToken;
    private final OdsaDownloadRequest target;

    protected AuthResult(AuthToken authToken) {
        this(authToken, null);
    }

    protected AuthResult(AuthToken authToken, OdsaDownloadRequest target) {
        this.authToken = authToken;
        this.target = target;
    }

    public AuthToken getAuthToken() {
        return authToken;
    }

    public OdsaDownloadRequest getTarget() {
        return target;
    }

    public boolean isSuccess() {
        return authToken != null;
    }

    public abstract boolean isValid();
}
