/*
 * Handles the reply to the CNB second request, turning a successful body into a token result for
 * the auth manager. Errors split by kind: content that cannot be used (an XML parse failure, or a
 * body without a token) ends the flow with CELLULAR_FOURTH. Connection failures, error statuses
 * and NullPointerExceptions go through handleAuthError's capped retry.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import org.xmlpull.v1.XmlPullParserException;

final class CnbSecondResponseCallback implements retrofit2.Callback {
    final CnbAuthModule cnbModule;

    CnbSecondResponseCallback(CnbAuthModule cnbAuthModule) {
        this.cnbModule = cnbAuthModule;
    }

    @Override
    public final void onFailure(retrofit2.Call serviceRequest, Throwable th) {
        OdsaLog.d("SAMSUNG - CNB server connection failed : " + th.getMessage());
        // When the cause is an XML parse failure the body could not be read, so no retry is
        // attempted.
        if (th.getCause() instanceof XmlPullParserException) {
            this.cnbModule.sendMessageToAuthManager(AuthTypeConstants.CELLULAR_FOURTH);
        } else {
            this.cnbModule.handleAuthError(serviceRequest, this, null);
        }
    }

    @Override
    public final void onResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        try {
            if (serviceResponse.isSuccessful()) {
                CnbAuthModule cnbAuthModule = this.cnbModule;
                // 42 equals CELLULAR_THIRD, and the CnbResult travels with it. A body without a
                // token raises IllegalArgumentException, while a null body or characteristic list
                // raises NullPointerException, and the catches below treat these differently.
                cnbAuthModule.sendMessageToAuthManager(42, cnbAuthModule.parseToken(((Rcc14Response) serviceResponse.body()).getCharacteristics()));
                return;
            }
            OdsaLog.d("SAMSUNG - CNB Second response failed : " + serviceResponse.message());
            this.cnbModule.handleAuthError(serviceRequest, this, serviceResponse);
        } catch (IllegalArgumentException e) {
            OdsaLog.d("SAMSUNG - CNB Second response is not correct : " + e.getMessage());
            this.cnbModule.sendMessageToAuthManager(AuthTypeConstants.CELLULAR_FOURTH);
        } catch (NullPointerException e2) {
            this.cnbModule.handleAuthError(serviceRequest, this, serviceResponse);
        }
    }
}
