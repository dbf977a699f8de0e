/*
 * Carries an auth token plus the subscription action and companion ICCID for a change of
 * subscription, and checks the request before use. isValid logs the first missing field through
 * OdsaLog and returns false.
 */
package com.google.android.gms.internal.wear_companion;

import android.text.TextUtils;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public class ChangeSubscriptionRequest extends AuthResult {
    private final SubscriptionAction subscriptionType;
    private final String companionIccid;

    public ChangeSubscriptionRequest(AuthToken authToken, SubscriptionAction subscriptionType, String companionIccid) {
        super(authToken);
        this.subscriptionType = subscriptionType;
        this.companionIccid = companionIccid;
    }

    public SubscriptionAction getSubscriptionType() {
        return subscriptionType;
    }

    public String getCompanionIccid() {
        return companionIccid;
    }

    @Override
    public boolean isValid() {
        // The action is checked first, so a request lacking both fields logs only the action.
        if (subscriptionType == null) {
            OdsaLog.d("subscriptionType is null");
            return false;
        } else if (TextUtils.isEmpty(companionIccid)) {
            OdsaLog.d("companionIccid is null");
            return false;
        }
        return true;
    }
}
