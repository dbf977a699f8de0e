package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/**
 * The Ericsson flow for carriers whose entitlement server runs in EE mode (the carrier parameter
 * "ericssonee"): the account's devices are always read from the server before anything is changed,
 * so an activation through the portal asks for the registered devices first as well.
 */
public class EricssonEeFlow extends ProvisioningFlow {

    public EricssonEeFlow(Context context, int requestType, SessionManager sessionManager) {
        super(context, requestType, sessionManager);
        OdsaLog.d("ERICSSON - EE flow");
    }

    @Override
    protected void startEntitlementCheck() {
        registeredDevices();
    }
}
