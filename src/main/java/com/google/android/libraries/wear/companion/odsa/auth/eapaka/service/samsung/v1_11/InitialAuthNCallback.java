/*
 * Handles the server reply to the first authentication request of SamsungEapAkaService. On success
 * the service parses the body into an EapAkaResult, and the callback reports either a finished
 * result or a challenge to answer. HTTP errors and NullPointerExceptions go to authErrorHandle,
 * which retries up to the service's limit. Unparseable replies end with code 13.
 */
package com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v1_11;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import org.xmlpull.v1.XmlPullParserException;

final class InitialAuthNCallback implements Callback {
    final SamsungEapAkaService service;

    InitialAuthNCallback(SamsungEapAkaService akaService) {
        service = akaService;
    }

    @Override
    public final void onFailure(Call request, Throwable error) {
        OdsaLog.d("SAMSUNG - EapAka server connection failed. error : " + error.getMessage());
        // An XmlPullParserException cause means the body could not be parsed, so retrying would
        // not help and code 13 is sent; other failures retry with a null response.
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
                // extractAuthResult sets only one field or throws. A token parameter with an empty
                // value fails hasToken, so it sends a null challenge as code 11.
                EapAkaResult akaResult = service.extractAuthResult(((Rcc14Response) responseData.body()).getCharacteristics());

                // A token in the initial response completes authentication; otherwise answer the AKA challenge.
                if (akaResult.hasToken()) {
                    service.sendMessageToAuthManager(14, akaResult);
                } else {
                    service.sendMessageToAuthManager(11, akaResult.getAkaChallenge());
                }
            } else {
                OdsaLog.d("SAMSUNG - initialAuthN failed : " + responseData.code());
                service.authErrorHandle(request, this, responseData);
            }
        } catch (IllegalArgumentException e) {
            // Thrown by extractAuthResult when the reply holds neither a token nor a challenge
            // parameter.
            OdsaLog.d("SAMSUNG - initialAuthN Response is not correct : " + e.getMessage());
            service.sendMessageToAuthManager(13);
        } catch (NullPointerException e) {
            // A missing body or characteristics list surfaces here and is retried like an HTTP
            // error.
            service.authErrorHandle(request, this, responseData);
        }
    }
}
