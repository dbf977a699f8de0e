/*
 * Hands the eligibility answer the base class receives to the execution that is waiting for it.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.CheckEligibilityResponse;

/** The EPS app's CheckEligibility answer. */
final class EligibilityCallback extends EpsCallback<CheckEligibilityResponse> {
    EligibilityCallback(BaseExecutionHandler execution) {
        // The base class gets the response type to expect and the message code used for a
        // CheckEligibility error.
        super(execution, CheckEligibilityResponse.class, BaseExecutionHandler.MSG_CHECK_ELIGIBILITY_ERROR);
    }

    @Override
    protected void onResult(CheckEligibilityResponse response) {
        execution.onCheckEligibilityResponse(response);
    }
}
