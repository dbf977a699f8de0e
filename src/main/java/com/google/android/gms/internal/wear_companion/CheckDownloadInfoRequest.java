/*
 * Request pairing an auth token with an ODSA download target; isValid is true only when getTarget
 * is non-null.
 */
package com.google.android.gms.internal.wear_companion;

public class CheckDownloadInfoRequest extends AuthResult {
    public CheckDownloadInfoRequest(AuthToken authToken, OdsaDownloadRequest target) {
        super(authToken, target);
    }

    @Override
    public boolean isValid() {
        return getTarget() != null;
    }
}
