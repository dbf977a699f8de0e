/*
 * Hands the EPS app's AcquireConfiguration answer to the execution handler that created this
 * callback.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.AcquireConfigurationResponse;

/** The EPS app's AcquireConfiguration answer. */
final class ConfigCallback extends EpsCallback<AcquireConfigurationResponse> {
    ConfigCallback(BaseExecutionHandler execution) {
        // Passes the handler, the expected response type and the handler's MSG_INVALID_SERVICE
        // constant to EpsCallback.
        super(execution, AcquireConfigurationResponse.class, BaseExecutionHandler.MSG_INVALID_SERVICE);
    }

    @Override
    protected void onResult(AcquireConfigurationResponse response) {
        execution.onAcquireConfigurationResponse(response);
    }
}
