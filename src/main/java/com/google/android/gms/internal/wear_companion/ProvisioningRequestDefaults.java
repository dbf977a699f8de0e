/*
 * Calls EsimSessionApi.downloadProfile with some trailing optional arguments forced to null, each
 * chosen by one bit of an int mask.
 */
package com.google.android.gms.internal.wear_companion;

import esim.provisioning.Schedule;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.channels.SendChannel;

public final class ProvisioningRequestDefaults {
    // Fills in null for every optional argument whose bit is set in the mask
    public static Object executeWithDefaults(
            EsimSessionApi session,
            final String config,
            final SendChannel listener,
            final SendChannel tracker,
            Schedule schedule,
            final String packageInfo,
            ConfigHolder mccMnc,
            final CoroutineDispatcher flow,
            kotlin.coroutines.Continuation continuation,
            final int iccidList,
            final Object after
    ) {
        // Bit 8 clears schedule, 16 packageInfo, 32 mccMnc and 64 flow. E.g. a mask of 40 (8 + 32)
        // passes null for schedule and mccMnc and keeps the other two. Bits 1, 2 and 4 change
        // nothing here, because config, listener and tracker are always passed as given.
        Schedule scheduleToUse = ((iccidList & 8) != 0) ? null : schedule;
        String packageInfoToUse = ((iccidList & 16) != 0) ? null : packageInfo;
        ConfigHolder mccMncToUse = ((iccidList & 32) != 0) ? null : mccMnc;
        CoroutineDispatcher flowToUse = ((iccidList & 64) != 0) ? null : flow;

        // Whatever downloadProfile returns is handed back unchanged.
        return session.downloadProfile(config, listener, tracker, scheduleToUse, packageInfoToUse,
                mccMncToUse, flowToUse, continuation);
    }
}
