/*
 * An AuthResult that isValid accepts whenever getTarget is non-null; the auth token is not
 * checked.
 */
package com.google.android.gms.internal.wear_companion;

public class ProfileRefreshRequest extends AuthResult {
    public ProfileRefreshRequest(AuthToken authToken, OdsaDownloadRequest target) {
        super(authToken, target);
    }

    @Override
    public boolean isValid() {
        return getTarget() != null;
    }
}
