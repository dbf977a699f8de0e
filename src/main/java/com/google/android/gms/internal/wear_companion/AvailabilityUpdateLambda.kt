/*
 * Decides whether eSIM provisioning can be offered for a watch, and records which subscription to
 * provision. It warns when device info is unavailable but carries on. It then filters the active
 * subscriptions against the installed profiles through EsimModel and branches on how many are
 * left: none, exactly one, or several. All four log messages share one pattern: a loggability
 * check on the tag pair from EsimModel.productId, then the text split into chunks that fit under
 * the logcat line limit. The model is changed as a side effect, and the Boolean result goes back
 * to the caller.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import esimmodel.EsimDeviceInfo
import esimmodel.EsimProfile
import esimmodel.EsimSubscription

suspend fun updateProvisioningAvailability(
    model: EsimModel,
    deviceInfo: EsimDeviceInfo,
    activeSubscriptions: List<EsimSubscription>,
    installedProfiles: List<EsimProfile>,
): Boolean {
    // Missing device info only produces a warning; the function does not return early and still
    // evaluates the subscriptions.
    if (!EsimDeviceInfo.isAvailable(deviceInfo)) {
        val tags = EsimModel.productId
        // Level 5 is Log.WARN; tags[0] is the logcat tag and tags[1] is a prefix written before
        // each chunk.
        if (Log.isLoggable(tags[0], 5)) {
            // Long messages are split so that each line fits the logcat limit.
            for (chunk in "no eSIM device information, either the watch is not an eSIM supported watch or data items have not been synced yet."
                .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                Log.w(tags[0], tags[1] + " " + chunk)
            }
        }
    }
    val checkTags = EsimModel.productId
    // On user builds the check is at level 3 (DEBUG), otherwise at level 4 (INFO); the message is
    // written with Log.d either way.
    if (if (isUserBuild) Log.isLoggable(checkTags[0], 3) else Log.isLoggable(checkTags[0], 4)) {
        // Leaves room for the prefix, a space and the tag: with a 10-char tag and a 20-char
        // prefix, each chunk holds 4064-20-1-10 = 4033 characters.
        val chunkSize = 4064 - checkTags[1].length - 1 - checkTags[0].length
        for (chunk in "Checking availability, esim model=${deviceInfo.esimModel()} & peerId=${EsimModel.getPeerId(model)}"
            .chunked(chunkSize)) {
            Log.d(checkTags[0], checkTags[1] + " " + chunk)
        }
    }

    // Holds the active subscriptions left after removing those that EsimModel matches against the
    // installed profiles.
    val availableSubs = EsimModel.excludeInstalledSubscriptions(model, installedProfiles, activeSubscriptions)
    var isProvisioningAvailable: Boolean

    if (availableSubs.isEmpty()) {
        val tags = EsimModel.productId
        if (if (isUserBuild) Log.isLoggable(tags[0], 3) else Log.isLoggable(tags[0], 4)) {
            for (chunk in "Checking esim availability. No available active subs found!"
                .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                Log.d(tags[0], tags[1] + " " + chunk)
            }
        }
        // With nothing to provision the selection is cleared, so availability depends only on
        // whether the model still has provisioning methods.
        model.setSubscriptionForProvisioning(null)
        isProvisioningAvailable = EsimModel.hasAvailableProvisioningMethods(model)
    } else if (availableSubs.size != 1) {
        // With several candidates the supported flows are emptied and the result is set to true
        // without consulting the model; the chosen subscription is left as it was.
        EsimModel.getSupportedFlowsState(model).setValue(emptyList())

        val tags = EsimModel.productId
        if (if (isUserBuild) Log.isLoggable(tags[0], 3) else Log.isLoggable(tags[0], 4)) {
            val chunkSize = 4064 - tags[1].length - 1 - tags[0].length
            val currentValue = model.getSupportedSetupFlows().getCurrentValue()
            for (chunk in "Checking esim availability. Available active subs found: $availableSubs. Provisioning methods: $currentValue"
                .chunked(chunkSize)) {
                Log.d(tags[0], tags[1] + " " + chunk)
            }
        }
        isProvisioningAvailable = true
    } else {
        val tags = EsimModel.productId
        if (if (isUserBuild) Log.isLoggable(tags[0], 3) else Log.isLoggable(tags[0], 4)) {
            val chunkSize = 4064 - tags[1].length - 1 - tags[0].length
            val currentValue = model.getSupportedSetupFlows().getCurrentValue()
            for (chunk in "Checking esim availability. Available active subs found: $availableSubs. Provisioning methods: $currentValue"
                .chunked(chunkSize)) {
                Log.d(tags[0], tags[1] + " " + chunk)
            }
        }
        // The single candidate is selected before the methods check, so
        // hasAvailableProvisioningMethods runs with it already set.
        model.setSubscriptionForProvisioning(availableSubs[0])
        isProvisioningAvailable = EsimModel.hasAvailableProvisioningMethods(model)
    }

    return isProvisioningAvailable
}
