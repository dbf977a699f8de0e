/*
 * Pairs the auth token with the companion's number type. isValid checks only that type, not the
 * token: a null type is logged and reported invalid.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public class StartSubscriptionRequest extends AuthResult {
    private final NumberType companionServiceType;

    public StartSubscriptionRequest(AuthToken authToken, NumberType companionServiceType) {
        super(authToken);
        this.companionServiceType = companionServiceType;
    }

    public NumberType getCompanionServiceType() {
        return companionServiceType;
    }

    @Override
    public boolean isValid() {
        if (companionServiceType == null) {
            OdsaLog.d("companionServiceType is null");
            return false;
        }
        return true;
    }
}
