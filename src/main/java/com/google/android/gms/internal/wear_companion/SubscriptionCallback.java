/*
 * Each ManageSubscription result goes straight to the execution's onManageSubscriptionResponse.
 * The superclass is given the response class and MSG_MANAGE_SUBSCRIPTION_ERROR.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.ManageSubscriptionResponse;

/** The EPS app's ManageSubscription answer. */
final class SubscriptionCallback extends EpsCallback<ManageSubscriptionResponse> {
    SubscriptionCallback(BaseExecutionHandler execution) {
        super(execution, ManageSubscriptionResponse.class, BaseExecutionHandler.MSG_MANAGE_SUBSCRIPTION_ERROR);
    }

    @Override
    protected void onResult(ManageSubscriptionResponse response) {
        execution.onManageSubscriptionResponse(response);
    }
}
