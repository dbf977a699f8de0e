/*
 * Handles the reply to the CNB initial request. A successful HTTP status moves straight to the
 * second request, while connection failures, unsuccessful statuses and NullPointerExceptions all
 * go to handleAuthError for a capped retry.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

final class CnbInitialResponseCallback implements retrofit2.Callback {
    final CnbAuthModule cnbModule;

    CnbInitialResponseCallback(CnbAuthModule cnbModule) {
        this.cnbModule = cnbModule;
    }

    @Override
    public final void onFailure(retrofit2.Call serviceRequest, Throwable throwable) {
        OdsaLog.d("SAMSUNG - CNB server connection failed : " + throwable.getMessage());
        // No response exists on a connection failure, so null is passed.
        this.cnbModule.handleAuthError(serviceRequest, this, null);
    }

    @Override
    public final void onResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        try {
            // Only the status is checked; the body of the initial response is never read.
            if (serviceResponse.isSuccessful()) {
                this.cnbModule.sendSecondRequest();
                return;
            }
            OdsaLog.d("SAMSUNG - CNB Initial Response failed : : " + serviceResponse.message());
            this.cnbModule.handleAuthError(serviceRequest, this, serviceResponse);
        } catch (NullPointerException e) {
            OdsaLog.d("SAMSUNG - CNB Initial Response is not correct : " + e.getMessage());
            this.cnbModule.handleAuthError(serviceRequest, this, serviceResponse);
        }
    }
}
