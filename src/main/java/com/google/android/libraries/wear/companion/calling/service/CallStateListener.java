/*
 * Holds back a call from BridgingInCallService until the call's state changes. On each change it
 * wraps the call and skips it while do-not-disturb suppresses it. Otherwise it unregisters itself
 * and passes the call to onCallAdded.
 */
package com.google.android.libraries.wear.companion.calling.service;

import android.telecom.Call;

import calling.telecom.PlatformCall;

public final class CallStateListener extends Call.Callback {
    final BridgingInCallService service;

    CallStateListener(BridgingInCallService bridgingInCallService) {
        this.service = bridgingInCallService;
    }

    @Override
    public final void onStateChanged(Call call, int state) {
        PlatformCall platformCall;
        // A null call is ignored and the listener stays registered.
        if (call != null) {
            BridgingInCallService bridgingInCallService = this.service;
            platformCall = bridgingInCallService.getCallWrapperFactory().create(call);
            // Returning early keeps this listener registered, so the next state change checks
            // suppression again.
            if (bridgingInCallService.isSuppressedByDoNotDisturb(platformCall)) {
                return;
            }
            platformCall.unregisterCallback(this);
            bridgingInCallService.onCallAdded(call);
        }
    }
}
