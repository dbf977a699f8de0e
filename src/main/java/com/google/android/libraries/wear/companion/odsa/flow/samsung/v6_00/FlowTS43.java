/*
 * Protocol 6.00 variant of the Samsung TS.43 flow. It inherits the v5.00 behaviour and adds two
 * authentication-error fields. Its only override makes eligibility replies go to the v6.00
 * CheckEligibilityCallback, which reads those fields to build a GET URL when the companion app is
 * not eligible.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v6_00;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.SessionManager;
import com.google.android.gms.internal.wear_companion.ProtocolVersion;
import retrofit2.Callback;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

public class FlowTS43 extends com.google.android.libraries.wear.companion.odsa.flow.samsung.v5_00.FlowTS43 {
    /**
     * This is the version this subclass represents, set to "6.00".
     */
    public static final ProtocolVersion VERSION = new ProtocolVersion("6.00");
    /**
     * These fields are read by the v6.00 CheckEligibilityCallback. They are used only when
     * mNotEnabledURL is null, and the URL is used only when it is non-empty.
     */
    protected String mAuthenticationErrorURL;
    protected String mAuthenticationErrorUserData;

    public FlowTS43(Context context, int i, SessionManager sessionManager, ProtocolVersion protocolVersion) {
        super(context, i, sessionManager, protocolVersion);
    }

    @Override
    protected Callback<Rcc14Response> checkEligibilityCallback() {
        OdsaLog.d("SAMSUNG - v6_00/FlowTS43");

        return new CheckEligibilityCallback(this);
    }
}
