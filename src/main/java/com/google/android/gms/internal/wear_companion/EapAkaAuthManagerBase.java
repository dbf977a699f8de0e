package com.google.android.gms.internal.wear_companion;

import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/**
 * An EAP-AKA authentication module (RFC 4187 against the entitlement server): it sends the EAP
 * identity (initialAuthN), answers the server's challenge (eapPayloadAuthN) and reports to the
 * AuthManager: 11 with a challenge, 14 with the token (EapAkaResult), 13 when it failed.
 */
public abstract class EapAkaAuthManagerBase extends AuthBase {

    protected EapAkaAuthManagerBase(Handler handler, RestConfig restConfig) {
        super(handler, restConfig);
    }

    public abstract void initialAuthN();

    public abstract void eapPayloadAuthN(int subId, String eapAkaAuthNResponse);

    public abstract void setRestBase(RestBase restService);

    /**
     * The SIM gave no answer to the challenge: it is asked again, up to the retry limit, then the
     * authentication fails.
     */
    protected void retryEapAkaWithUsim(int subId, String eapAkaAuthNResponse) {
        mAuthRetryCount++;
        if (isAuthRetryMaxCountReached()) {
            OdsaLog.d("EAP-AKA: no answer from the SIM");
            sendMessageToAuthManager(13);
            return;
        }
        mAuthHandler.post(() -> eapPayloadAuthN(subId, eapAkaAuthNResponse));
    }
}
