/*
 * Request carrying only an auth token, with no download target; isValid always returns true.
 */
package com.google.android.gms.internal.wear_companion;

public class CheckEligibleOnlyRequest extends AuthResult {
    public CheckEligibleOnlyRequest(AuthToken authToken) {
        super(authToken);
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
