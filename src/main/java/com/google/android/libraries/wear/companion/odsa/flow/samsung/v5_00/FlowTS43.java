package com.google.android.libraries.wear.companion.odsa.flow.samsung.v5_00;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.ProfileActivationData;
import com.google.android.gms.internal.wear_companion.ProtocolVersion;
import com.google.android.gms.internal.wear_companion.SessionManager;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import java.util.List;

import retrofit2.Callback;

/**
 * The TS.43 flow (ODSA for companion devices, 5.00): the 1.13 requests, with TS.43's answers to a
 * status check (AcquireConfiguration) and to a subscription (ManageSubscription, whose carrier page
 * may come as a POST).
 */
public class FlowTS43 extends com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_13.FlowSamsung {
    public static final ProtocolVersion VERSION = new ProtocolVersion("5.00");

    public FlowTS43(Context context, int slotIndex, SessionManager sessionManager, ProtocolVersion protocolVersion) {
        super(context, slotIndex, sessionManager, protocolVersion);
    }

    @Override
    protected Callback<Rcc14Response> acquireConfigurationCallback() {
        OdsaLog.d("TS43 - v5_00/FlowTS43");
        return new AcquireConfigurationCallback(this);
    }

    @Override
    protected Callback<Rcc14Response> manageSubscriptionCallback() {
        return new ManageSubscriptionCallback(this);
    }

    /** The service state of each of the companion's profiles, or null when it has none. */
    public List<ProfileActivationData> populateServiceStatusData() {
        return compareServiceConfiguration();
    }
}
