/*
 * Extends the base profile screen with extra controls, shown only when AppSettings.isW3Oversea is
 * true: a foreground-service switch, a Health Connect switch and a "more" entry that opens Health
 * Connect settings. The Health Connect manager is created lazily. onResume asks it to re-check
 * availability, and initView collects its availability stream, storing each value in hcStatus and
 * redrawing the switch through handleHcStatus. Every path that sets the switch from code detaches
 * its listener first and rebinds it afterwards through bindHcSwitchListener, so only user taps
 * open the intro screen or the disconnect dialog.
 */
package com.torsazo.companion.aw.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torsazo.companion.sos.base.ForegroundService
import com.torsazo.companion.base.settings.AppSettings
import com.torsazo.companion.profile.AWProfileFragment
import com.torsazo.health.connect.HealthConnectManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import profile.ProfileSettings

class ProfileFragment : AWProfileFragment() {
  /**
   * Lazy because creating the manager needs requireContext(), which throws before the fragment is
   * attached.
   */
  private val healthConnectLazy = lazy {
    HealthConnectManager(
      requireContext(),
      lifecycleScope,
    )
  }
  private val healthConnectManager: HealthConnectManager
    get() = healthConnectLazy.value

  /**
   * Holds the last availability value from the manager; it starts at 1, which handleHcStatus
   * treats as "leave the switch alone".
   */
  private var hcStatus = 1

  private suspend fun handleHcStatus() {
    val status = hcStatus
    // With status 1 the method returns before any listener is bound, so the switch keeps its
    // layout state and taps do nothing until another status arrives.
    if (status == 1) {
      return
    }
    // Detaching first stops the programmatic isChecked change below from running the listener and
    // opening the intro screen or the disconnect dialog.
    binding.hcSwitch.setOnCheckedChangeListener(null)
    when (status) {
      3 -> {
        // For status 3 the switch shows on only when every required permission is granted, and the
        // "more" row is shown or hidden to match it.
        binding.hcSwitch.isChecked = healthConnectManager.hasAllPermissions(
          HealthConnectManager.requiredPermissions,
        )
        binding.more.visibility = if (binding.hcSwitch.isChecked) View.VISIBLE else View.GONE
        bindHcSwitchListener()
      }

      else -> {
        // Any status other than 1 or 3 forces the switch off and hides "more", whatever
        // permissions are held.
        binding.hcSwitch.isChecked = false
        binding.more.visibility = View.GONE
        bindHcSwitchListener()
      }
    }
  }

  private fun bindHcSwitchListener() {
    binding.hcSwitch.setOnCheckedChangeListener { _, isChecked ->
      if (!isChecked) {
        // Turning the switch off never revokes anything directly; it only asks for confirmation
        // first.
        showDisconnectDialog()
      } else {
        binding.hcSwitch.isChecked = false
        val intent = Intent()
        intent.action = "com.torsazo.action.OPEN_HEALTH_CONNECT_INTRO"
        requireActivity().startActivity(intent)
      }
    }
  }

  private fun showDisconnectDialog() {
    MaterialAlertDialogBuilder(requireActivity())
      .setNegativeButton(com.torsazo.wear.common.R.string.common_cancel) { _, _ ->
        binding.hcSwitch.setOnCheckedChangeListener(null)
        // Cancelling puts the switch back on with the listener detached, so the dialog is not
        // shown a second time.
        binding.hcSwitch.isChecked = true
        bindHcSwitchListener()
      }
      .setPositiveButton(com.torsazo.companion.R.string.common_close) { _, _ ->
        binding.more.visibility = View.GONE
        // Revocation runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
          healthConnectManager.revokeAllPermissions()
        }
      }
      .setMessage(com.torsazo.companion.R.string.health_connect_close_message)
      .setTitle(com.torsazo.companion.R.string.health_connect_close_title)
      .setCancelable(true)
      .show()
  }

  override fun onResume() {
    super.onResume()
    // Re-checking on every resume lets the availability stream collected in initView refresh the
    // switch after the user returns from Health Connect screens.
    if (AppSettings.isW3Oversea(requireContext())) {
      healthConnectManager.checkAvailability()
    }
  }

  override fun initView(view: View) {
    super.initView(view)
    if (AppSettings.isW3Oversea(requireContext())) {
      binding.notificationCategory.visibility = View.VISIBLE
      binding.callSwitch.isChecked = ProfileSettings.isForegroundEnabled()
      // The stored setting and the running service are changed together on each toggle, so the two
      // stay in step.
      binding.callSwitch.setOnCheckedChangeListener { _, isChecked ->
        ProfileSettings.setForegroundEnabled(isChecked)
        if (isChecked) {
          ForegroundService.startService(requireContext())
        } else {
          ForegroundService.stopService(requireContext())
        }
      }
      binding.hcCard.visibility = View.GONE
      binding.hcDesc.visibility = View.GONE
      binding.more.setOnClickListener {
        try {
          val intent = Intent()
          intent.action = "androidx.health.ACTION_HEALTH_CONNECT_SETTINGS"
          requireActivity().startActivity(intent)
        } catch (e: Exception) {
          // Settings screen could not be opened; send the user to the Play Store page instead
          val uri = Uri.parse("market://details").buildUpon()
            .appendQueryParameter("id", "com.google.android.apps.healthdata")
            .appendQueryParameter("url", "healthconnect://onboarding")
            .build()
          val intent = Intent(Intent.ACTION_VIEW)
            .setPackage("com.android.vending")
            .setData(uri)
            .putExtra("overlay", true)
            .putExtra("callerId", requireContext().packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          requireActivity().startActivity(intent)
        }
      }
      binding.hideHcSwitch.isChecked = AppSettings.isHideHcCard()
      binding.hideHcSwitch.setOnCheckedChangeListener { _, isChecked ->
        AppSettings.setHideHcCard(isChecked)
      }
      viewLifecycleOwner.lifecycleScope.launch {
        // Collection starts each time the view reaches STARTED and is cancelled when it stops, so
        // handleHcStatus never touches the binding of a stopped view.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          healthConnectManager.availability.collect { status ->
            hcStatus = status
            handleHcStatus()
          }
        }
      }
    }
  }
}
