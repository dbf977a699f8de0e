/*
 * Builds the system settings screen, which offers a watch screenshot export, a screenshot tool,
 * developer tools, about, and phone switching. Export checks storage permission and the watch
 * connection, shows a loading indicator and asks the view model for a screenshot. onFileReady
 * hides the indicator when the screenshot LiveData emits. onViewCreated sets the screenshot
 * entry's visibility from the watch version and reveals the phone switching row when the model
 * reports AVAILABLE. The other buttons navigate by deep link through the navigation controller.
 */
package com.torsazo.companion.settings.system

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.wear.WearInfoManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import base.BaseSettingsFragment
import permission.PermissionHelper
import util.ScreenshotHelper
import databinding.SystemBinding
import java.io.File

class SystemFragment : BaseSettingsFragment() {

    lateinit var binding: SystemBinding

    private var exportRequested = false

    private var phoneSwitchingAvailability: PhoneSwitchingAvailability? = null

    private val fileObserver = Observer<File?> { file ->
        onFileReady(file)
    }

    private val availabilityObserver = Observer<PhoneSwitchingAvailability> { availability ->
        updateAvailability(availability)
    }

    private fun updateAvailability(availability: PhoneSwitchingAvailability) {
        Logger.log("SystemFragment", "PhoneSwitchingAvailability %s", availability)
        this.phoneSwitchingAvailability = availability
        // Only AVAILABLE changes visibility. Any other value leaves the row and divider as they
        // are, so once shown they stay shown.
        if (PhoneSwitchingAvailability.AVAILABLE == availability) {
            binding.phoneSwitchingRow.visibility = View.VISIBLE
            binding.phoneSwitchingDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the loading indicator on every emission, including a null file.
     */
    private fun onFileReady(file: File?) {
        hideLoading()
    }

    private fun onExportClicked(view: View) {
        // Below Android 10 (API 29) the export needs WRITE_EXTERNAL_STORAGE. If it is not granted,
        // the permission is requested with code 100 and the export does not start on this click.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            !PermissionHelper
                .isGranted(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            requireActivity().requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100
            )
            return
        }
        val connectionState = watchViewModel.connectionState
        // A null connection state is treated like DISCONNECTED and only shows a toast.
        if (connectionState != null && connectionState != ConnectionState.DISCONNECTED) {
            this.exportRequested = true
            showLoading(getString(ProfileStrings.export_in_progress))
            watchViewModel.requestScreenshot2()
        } else {
            Toast.makeText(requireActivity(), ProfileStrings.watch_not_connected, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openDeveloperTools(view: View) {
        val request = NavDeepLinkRequest.Builder.fromUri(
            Uri.parse("referencecompanion://developerTools")
        ).build()
        // navigate throws IllegalArgumentException if no destination in the navigation graph
        // matches the deep link. The same holds for the other deep link navigations here.
        findNavController().navigate(request)
    }

    private fun openAbout(view: View) {
        val request = NavDeepLinkRequest.Builder.fromUri(
            Uri.parse("referencecompanion://about")
        ).build()
        findNavController().navigate(request)
    }

    private fun onScreenshotClicked(view: View) {
        // When the helper reports the screenshot tool as unavailable, the user is asked for
        // storage permission instead.
        if (ScreenshotHelper.isAvailable(requireActivity())) {
            launchScreenshot()
        } else {
            showPermissionDialog()
        }
    }

    private fun showPermissionDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setNegativeButton(ProfileStrings.cancel, null)
            .setPositiveButton(ProfileStrings.confirm, ::requestStoragePermission)
            .setTitle(ProfileStrings.permission_required_title)
            .setMessage(
                requireActivity().getString(
                    ProfileStrings.permission_required_message,
                    getString(ProfileStrings.app_name)
                )
            ).show()
    }

    private fun requestStoragePermission(dialog: DialogInterface, which: Int) {
        // This is a fragment-level request with code 123, unlike the activity-level request made
        // in onExportClicked.
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            123
        )
    }

    private fun launchScreenshot() {
        val intent = Intent("com.torsazo.companion.action.SCREENSHOT")
        // Restricting the action to this app's package means only activities of this app can
        // handle the intent.
        intent.setPackage(requireContext().packageName)
        startActivity(intent)
    }

    private fun openPhoneSwitching(view: View) {
        val request = NavDeepLinkRequest.Builder.fromUri(
            Uri.parse("referencecompanion://phoneSwitching")
        ).build()
        findNavController().navigate(request)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SystemBinding.inflate(inflater).also { bind ->
        binding = bind
        // binding is assigned first because updateAvailability and onViewCreated reach views
        // through it.
        bind.exportButton.setOnClickListener(::onExportClicked)
        bind.developerToolsButton.setOnClickListener(::openDeveloperTools)
        bind.aboutButton.setOnClickListener(::openAbout)
        bind.screenshotButton.setOnClickListener(::onScreenshotClicked)
        bind.phoneSwitchingRow.setOnClickListener(::openPhoneSwitching)
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        watchViewModel.getLastReceivedScreenshot2().observe(viewLifecycleOwner, fileObserver)

        // Stays 0 when no wear info exists for the peer. That value counts as below 33, so the
        // screenshot entry is shown.
        var versionNumber = 0L

        WearInfoManager.getInstance().getWearInfo(watchViewModel.getPeerId())?.also {
            versionNumber = it.wearVersionNumber
        }
        // Hide the screenshot entry on wear version 33 and above.
        if (versionNumber < 33) {
            // Example: version 30 shows the button and its divider, while version 33 or 34 hides
            // them.
            binding.screenshotButton.visibility = View.VISIBLE
            binding.screenshotDivider.visibility = View.VISIBLE
        } else {
            binding.screenshotButton.visibility = View.GONE
            binding.screenshotDivider.visibility = View.GONE
        }
        // Without a phone switching model nothing is observed, and the row keeps whatever
        // visibility the layout gives it.
        watchViewModel.getPhoneSwitchingModel()
            ?.phoneSwitchingAvailability
            ?.toLiveData()?.also {
                it.observe(viewLifecycleOwner, availabilityObserver)
            }
    }
}
