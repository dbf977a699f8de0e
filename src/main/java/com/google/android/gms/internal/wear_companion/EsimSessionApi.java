/*
 * Declares session operations on eSIM profiles. Every method except cancelPendingOperations,
 * registerCallback and unregisterCallback takes a trailing Kotlin Continuation and returns Object,
 * the shape a Kotlin suspend function has when seen from Java. The download, switch, enable and
 * nickname operations also take two SendChannel arguments.
 * ProvisioningRequestDefaults.executeWithDefaults reaches downloadProfile with some optional
 * arguments nulled by a bit mask.
 */
package com.google.android.gms.internal.wear_companion;

import esim.provisioning.Schedule;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.channels.SendChannel;

public interface EsimSessionApi {
    Object loadProfiles(kotlin.coroutines.Continuation continuation);

    Object getProfileState(String inputStream, kotlin.coroutines.Continuation continuation);

    Object refreshProfiles(kotlin.coroutines.Continuation continuation);

    void cancelPendingOperations();

    /**
     * Through executeWithDefaults, schedule, providerId, configHolder and flow may each arrive as
     * null.
     */
    Object downloadProfile(
            String iccid,
            SendChannel callback,
            SendChannel analytics,
            Schedule schedule,
            String providerId,
            ConfigHolder configHolder,
            CoroutineDispatcher flow,
            kotlin.coroutines.Continuation continuation
    );

    Object switchProfile(
            String iccid,
            String job,
            SendChannel callback,
            SendChannel analytics,
            ConfigHolder configHolder,
            kotlin.coroutines.Continuation continuation
    );

    Object enableProfile(
            String iccid,
            String profileName,
            SendChannel callback,
            SendChannel analytics,
            ConfigHolder configHolder,
            kotlin.coroutines.Continuation continuation
    );

    /**
     * Unlike the other changing operations, this takes no SendChannel; its extra inputs are two
     * strings and the ConfigHolder.
     */
    Object deleteProfile(
            String iccid,
            String operationName,
            String source,
            ConfigHolder configHolder,
            kotlin.coroutines.Continuation continuation
    );

    Object setProfileNickname(
            String iccid,
            SendChannel callback,
            SendChannel analytics,
            String nickname,
            ConfigHolder configHolder,
            kotlin.coroutines.Continuation continuation
    );

    /**
     * unregisterCallback takes only the ConfigHolder, not the name given here.
     */
    void registerCallback(String name, ConfigHolder profileTracker);

    void unregisterCallback(ConfigHolder profileTracker);
}
