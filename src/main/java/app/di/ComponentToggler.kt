/*
 * Holds one list of fully qualified class names and applies a single enabled state to all of them,
 * in list order. A name whose class is absent from this build makes setComponentEnabledSetting
 * throw IllegalArgumentException. That exception is swallowed, so the rest of the list is still
 * applied.
 */
package app.di

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Enables or disables the SDK's manifest components.
 */
object ComponentToggler {
    /**
     * ComponentName resolves each name against the package of the context passed in, so each entry
     * must be a component declared in that app's manifest.
     */
    private val COMPONENT_CLASS_NAMES: List<String> =
        listOf(
            "com.google.android.libraries.wear.companion.calendar.receiver.CalendarSyncBroadcastReceiver",
            "com.google.android.libraries.wear.companion.timesync.impl.TimeSyncBroadcastReceiver",
            "com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService",
            "com.google.android.libraries.wear.companion.incomingcall.listener.PhoneStateReceiver",
            "com.google.android.libraries.wear.companion.communication.wearable.wls.AppProcessWearableListenerService",
            "com.google.android.libraries.wear.companion.companiondevicemanager.service.CompanionDeviceService",
            "com.google.android.libraries.wear.companion.init.boot.WearBootReceiver",
            "com.google.android.libraries.wear.companion.calling.service.BridgingInCallService",
            "com.google.android.libraries.wear.companion.incomingcall.service.IncomingCallService",
            "com.google.android.libraries.wear.companion.emergency.listener.CarrierChangedReceiver",
            "com.google.android.libraries.wear.companion.remoteintent.listener.OpenRemoteIntentReceiver",
            "com.google.android.libraries.wear.companion.remoteintent.service.OpenRemoteIntentService",
            "com.google.android.libraries.wear.companion.esim.provisioning.odsa.fcm.EsimFirebaseMessagingService",
        )

    /**
     * Enables or disables every listed component without killing the app, skipping components
     * that can't be found.
     */
    fun setComponentsEnabled(
        context: Context,
        isRequired: Boolean,
    ) {
        for (componentClassName in COMPONENT_CLASS_NAMES) {
            try {
                // This sets an explicit ENABLED or DISABLED state, never DEFAULT, so after any
                // call the manifest's own enabled attribute no longer decides; calling again with
                // the same flag reapplies the same state.
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, componentClassName),
                    if (isRequired) {
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    } else {
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    },
                    PackageManager.DONT_KILL_APP,
                )
            } catch (e: IllegalArgumentException) {
                // do nothing this component isn't in this sdk build
            }
        }
    }
}
