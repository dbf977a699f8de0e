package com.google.android.gms.internal.wear_companion;

import esim.provisioning.Schedule;

import pt.i0_2;

import rt.a0_2;

public interface EsimSessionApi {
    Object loadProfiles(xs.a_2 continuation);

    Object getProfileState(String inputStream, xs.a_2 continuation);

    Object refreshProfiles(xs.a_2 continuation);

    void cancelPendingOperations();

    /**
     * ProvisioningRequestDefaults.executeWithDefaults can pass null for schedule, providerId,
     * configHolder and flow, so implementations must accept null there.
     */
    Object downloadProfile(
            String iccid,
            a0_2 callback,
            a0_2 analytics,
            Schedule schedule,
            String providerId,
            ConfigHolder configHolder,
            i0_2 flow,
            xs.a_2 continuation
    );

    Object switchProfile(
            String iccid,
            String job,
            a0_2 callback,
            a0_2 analytics,
            ConfigHolder configHolder,
            xs.a_2 continuation
    );

    Object enableProfile(
            String iccid,
            String profileName,
            a0_2 callback,
            a0_2 analytics,
            ConfigHolder configHolder,
            xs.a_2 continuation
    );

    Object deleteProfile(
            String iccid,
            String operationName,
            String source,
            ConfigHolder configHolder,
            xs.a_2 continuation
    );

    Object setProfileNickname(
            String iccid,
            a0_2 callback,
            a0_2 analytics,
            String nickname,
            ConfigHolder configHolder,
            xs.a_2 continuation
    );

    /**
     * Unregistering takes only the tracker, so callers must keep the same ConfigHolder they
     * registered with.
     */
    void registerCallback(String name, ConfigHolder profileTracker);

    void unregisterCallback(ConfigHolder profileTracker);
}
