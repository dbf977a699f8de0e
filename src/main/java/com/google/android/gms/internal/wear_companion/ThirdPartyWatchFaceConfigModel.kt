/*
 * Wraps one watch face's optional companion configuration action and decides, with the phone's
 * package manager, whether a phone-side configuration activity can be used. A null action means
 * configuration is unsupported: both checks answer false and startConfigActivity does nothing.
 * isInstalledOnPhone and startConfigActivity build the same intent: the action plus the companion
 * category, limited to the watch face's package. Keep the two in step; only the launch adds the
 * component and peer id extras.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import config.ThirdPartyWatchFaceConfig

/** Models a third-party watch face configuration.  */
class ThirdPartyWatchFaceConfigModel(
    private val peerId: String,
    private val context: Context,
    private val watchFaceComponentName: ComponentName,
    private val companionConfigAction: String?
) : ThirdPartyWatchFaceConfig {
    /**
     * True only when at least one activity in the watch face package matches the action and
     * category; flags 0 asks for no extra match filtering.
     */
    val isInstalledOnPhone: Boolean
        get() {
            if (companionConfigAction == null) {
                return false
            }
            val configIntent =
                Intent(companionConfigAction)
                    .addCategory(
                        "com.google.android.wearable.watchface.category.COMPANION_CONFIGURATION"
                    )
                    .setPackage(watchFaceComponentName.packageName)
            val activities = context.packageManager.queryIntentActivities(configIntent, 0)
            return !activities.isEmpty()
        }

    val isSupportedByWatchFace: Boolean
        get() = companionConfigAction != null

    /**
     * Opens the store listing for the watch face package; NEW_TASK lets the launch start from a
     * non-activity context.
     */
    fun openAppStore() {
        val marketIntent =
            Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + watchFaceComponentName.packageName)
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(marketIntent)
    }

    fun startConfigActivity() {
        if (companionConfigAction == null) {
            return
        }
        val configIntent =
            Intent(companionConfigAction)
                .addCategory(
                    "com.google.android.wearable.watchface.category.COMPANION_CONFIGURATION"
                )
                .setPackage(watchFaceComponentName.packageName)
                .putExtra(
                    "android.support.wearable.watchface.extra.WATCH_FACE_COMPONENT",
                    watchFaceComponentName
                )
                .putExtra("android.support.wearable.watchface.extra.PEER_ID", peerId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(configIntent)
    }

    override fun toString(): String {
        return ("ThirdPartyWatchFaceConfigModel(peerId='"
            + peerId
            + '\''.toString()
            + ", watchFaceComponentName="
            + watchFaceComponentName
            + ", companionConfigAction="
            + companionConfigAction
            + ')'.toString())
    }

    companion object
}
