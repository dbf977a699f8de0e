package com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v1_11;

import com.google.android.gms.internal.wear_companion.zzikc;
import com.google.android.gms.internal.wear_companion.zzikf;
import com.google.android.gms.internal.wear_companion.zzimn;
import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import org.xmlpull.v1.XmlPullParserException;

final class EapPayloadAuthNCallback implements zzikf {
    final SamsungEapAkaService service;

    EapPayloadAuthNCallback(SamsungEapAkaService akaService) {
        service = akaService;
    }

    @Override
    public final void zza(zzikc request, Throwable error) {
        OdsaLog.d("SAMSUNG - EapAka server connection failed. error : " + error.getMessage());
        // A parse failure is not retried and sends code 13; other errors go through the retry
        // counter.
        if (error.getCause() instanceof XmlPullParserException) {
            service.sendMessageToAuthManager(13);
        }else {
            service.authErrorHandle(request, this, null);
        }
    }
    @Override
    public final void zzb(zzikc request, zzimn responseData) {

        try {
            if (responseData.zzh()) {
                EapAkaResult akaResult = service.extractAuthResult(((Rcc14Response) responseData.zzb()).getCharacteristics());
                // Tests for the challenge, unlike InitialAuthNCallback which tests for the token;
                // only one field is ever set, so either test splits the same way.
                if (!akaResult.hasAkaChallenge()) {
                    service.sendMessageToAuthManager(14, akaResult);

                } else {

                    service.sendMessageToAuthManager(11, akaResult.getAkaChallenge());
                }
            } else {
                OdsaLog.d("SAMSUNG - eapPayloadAuthN failed : " + responseData.zza());

                service.authErrorHandle(request, this, responseData);

            }
        } catch (IllegalArgumentException e) {
            OdsaLog.d("SAMSUNG - eapPayloadAuthN Response is not correct : " + e.getMessage());
            service.sendMessageToAuthManager(13);
        } catch (NullPointerException e) {
            service.authErrorHandle(request, this, responseData);
        }
    }
}
