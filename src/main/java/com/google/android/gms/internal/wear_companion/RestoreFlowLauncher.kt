/*
 * Starts the Play services restore activity for a watch and hands its outcome back to a suspended
 * caller. registerWith needs the host activity and its ActivityResultRegistry. It registers a
 * StartActivityForResult launcher under a fixed key, with a RestoreFlowResultCallback that later
 * resumes the continuation. It then builds an explicit intent with node, account, device name,
 * resume and Wi-Fi extras and launches it at once.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CancellableContinuation

/** Launches the GMS restore flow. */
internal class RestoreFlowLauncher(
  private val model: WearRestoreModelImpl,
  private val continuation: CancellableContinuation<RestoreResult>,
  private val accountName: String,
  deviceName: String,
  private val wifiOptional: Boolean,
) : ActivityResultRegistrar {
  private val deviceName = deviceName

  override fun registerWith(activity: ComponentActivity, registry: ActivityResultRegistry) {
    val contract = ActivityResultContracts.StartActivityForResult()
    val launcher =
      registry.register(
        "GMS_RESTORE_FLOW_KEY",
        activity,
        contract,
        RestoreFlowResultCallback(
          activity,
          model,
          continuation,
        ),
      )

    val startRestoreFlowIntent =
      Intent()
        .apply {
          component =
            ComponentName(
              "com.google.android.gms",
              "com.google.android.gms.wearable.backup.phone.RestoreFlowActivity",
            )
          putExtra("nodeId", model.nodeId)
          putExtra("accountName", accountName)
          putExtra("deviceName", deviceName)
          // resume is true only when statusFlow holds RESUMED at launch; any other state,
          // including PAUSED, sends false.
          var extraFlag = model.statusFlow.value == ProgressState.RESUMED
          putExtra("resume", extraFlag)
          // requireWifi is the inverse of wifiOptional, so wifiOptional = true sends requireWifi =
          // false.
          extraFlag = !wifiOptional
          putExtra("requireWifi", extraFlag)
        }
    launcher.launch(startRestoreFlowIntent)
  }
}
