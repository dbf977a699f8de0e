/*
 * Handles the server reply to an EAP payload request for SamsungEapAkaService. A successful body
 * is parsed by the service into an EapAkaResult and forwarded as code 14 with the result or code
 * 11 with a new challenge. HTTP errors, NullPointerExceptions and most connection failures go to
 * authErrorHandle for a retry. Parse errors send code 13.
 */
package com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v1_11;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import org.xmlpull.v1.XmlPullParserException;

final class EapPayloadAuthNCallback implements Callback {
    final SamsungEapAkaService service;

    EapPayloadAuthNCallback(SamsungEapAkaService akaService) {
        service = akaService;
    }

    @Override
    public final void onFailure(Call request, Throwable error) {
        OdsaLog.d("SAMSUNG - EapAka server connection failed. error : " + error.getMessage());
        // A cause of XmlPullParserException means the reply could not be parsed, so code 13 is
        // sent without a retry.
        if (error.getCause() instanceof XmlPullParserException) {
            service.sendMessageToAuthManager(13);
        }else {
            service.authErrorHandle(request, this, null);
        }
    }
    @Override
    public final void onResponse(Call request, Response responseData) {

        try {
            if (responseData.isSuccessful()) {
                EapAkaResult akaResult = service.extractAuthResult(((Rcc14Response) responseData.body()).getCharacteristics());
                // extractAuthResult returns with at most one field set, so a result without a
                // challenge is passed on whole as code 14. An empty challenge value also takes
                // this path.
                if (!akaResult.hasAkaChallenge()) {
                    service.sendMessageToAuthManager(14, akaResult);

                } else {

                    service.sendMessageToAuthManager(11, akaResult.getAkaChallenge());
                }
            } else {
                OdsaLog.d("SAMSUNG - eapPayloadAuthN failed : " + responseData.code());

                service.authErrorHandle(request, this, responseData);

            }
        } catch (IllegalArgumentException e) {
            // extractAuthResult throws this when neither a token nor a challenge parameter is
            // present, ending the exchange with code 13.
            OdsaLog.d("SAMSUNG - eapPayloadAuthN Response is not correct : " + e.getMessage());
            service.sendMessageToAuthManager(13);
        } catch (NullPointerException e) {
            service.authErrorHandle(request, this, responseData);
        }
    }
}
