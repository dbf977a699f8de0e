/*
 * Gates a terms-of-service setup step behind runtime permission and Bluetooth checks, driven by
 * the status LiveData from TermsOfServiceViewModel. A Ready status starts checkPermissions, and
 * TermsAccepted asks the view model to finish the step. checkPermissions does one of four things:
 * it requests a permission, shows a dialog, shows the Bluetooth-enable dialog, or, once every
 * check passes, asks the view model to show the terms. A granted permission result and any
 * returned activity result run the checks again, so the flow repeats until everything passes or
 * the user cancels, which finishes the activity. A denial first leads to a second request and then
 * to a dialog that opens the app's settings page.
 */
package com.torsazo.setup.termsofservice

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.torsazo.android.common.utils.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.SpinnerBinding
import javax.inject.Provider
import uk.StringRes
import androidx.navigation.NavController
import com.torsazo.setup.custom.SetupFragment

public class TermsOfServiceFragment : SetupFragment() {
    /**
     * Read in onCreate, so it must be assigned before onCreate runs, or the lateinit access
     * throws.
     */
    lateinit var navController: Provider<NavController>
    /**
     * Assigned in onCreateView, so it is only usable from then on.
     */
    lateinit var binding: SpinnerBinding
    private val viewModel: TermsOfServiceViewModel by viewModels()
    /**
     * Stays null when the system returns no Bluetooth service; the adapter check in
     * checkPermissions then treats Bluetooth as enabled.
     */
    private var bluetoothManager: BluetoothManager? = null

    /**
     * The first-request codes and the rationale codes let onRequestPermissionsResult tell a first
     * denial from a repeated one. For example, a denial under bluetoothPermissionRequestCode asks
     * again under bluetoothRationaleRequestCode, and a denial under that code opens the settings
     * dialog.
     */
    private val locationPermissionRequestCode = 0x01
    private val locationRationaleRequestCode = 0x02
    private val bluetoothPermissionRequestCode = 0x03
    private val bluetoothRationaleRequestCode = 0x04

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        bluetoothManager = requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        getSetupNavigator().bindNavController(navController.get())
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpinnerBinding.inflate(inflater)
        // When the view model returns null, no observer is attached, so the permission checks and
        // the terms never start.
        viewModel.getStatusLiveData()?.observe(viewLifecycleOwner, statusObserver)
        return binding.root
    }

    /**
     * This property initializer runs at construction, so the observer exists before onCreateView
     * registers it.
     */
    private val statusObserver = Observer<TermsOfServiceSetupStep.TermsStatus> { status ->
        onSetupStatusChanged(status)
    }

    private fun onSetupStatusChanged(status: TermsOfServiceSetupStep.TermsStatus) {
        Logger.debug("TOSFragment", "Callback in termsOfServiceStatusObserver $status")
        // Statuses other than Ready and TermsAccepted are only logged and trigger no action.
        when (status) {
            is TermsOfServiceSetupStep.TermsStatus.Ready -> checkPermissions()
            is TermsOfServiceSetupStep.TermsStatus.TermsAccepted -> viewModel.finishSetup()
            else -> Logger.debug("TOSFragment", "status = $status")
        }
    }

    // Bluetooth permissions, then Bluetooth state, then location permission; the terms are shown once all pass.
    private fun checkPermissions() {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31 (S). On
        // older releases this branch is skipped and the checks go straight to the adapter state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.BLUETOOTH_SCAN
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED)
        ) {
            // A true rationale result means the user has denied the permission before, so the
            // explanation dialog comes first; its Allow button requests the permission again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.BLUETOOTH_SCAN
                ) ||
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                showBluetoothPermissionDialog(false)
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ),
                    bluetoothPermissionRequestCode
                )
            }
        } else if (!(bluetoothManager?.adapter?.isEnabled ?: true)) {
            // Shown only when an adapter exists and is disabled; a null manager or adapter makes
            // the expression true, so this check passes.
            showBluetoothEnableDialog()
        } else if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                showLocationPermissionDialog(false)
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    locationPermissionRequestCode
                )
            }
        } else {
            // Reached only when the Bluetooth permissions, the adapter state and fine location all
            // pass.
            viewModel.showTerms()
        }
    }

    private fun requestEnableBluetooth() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The answer comes back through onActivityResult, which re-runs the checks. If the user
        // refuses, Bluetooth is still off and the enable dialog appears again.
        startActivityForResult(enableBtIntent, 0x6f)
    }

    /**
     * Called after a denial under the first request code. It asks under the rationale code, so a
     * further denial leads to the settings dialog instead of another request.
     */
    private fun requestBluetoothPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.BLUETOOTH_SCAN
            ) ||
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.BLUETOOTH_CONNECT
            )
        ) {
            showBluetoothPermissionDialog(false)
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                bluetoothRationaleRequestCode
            )
        }
    }

    /**
     * With startSettings false, the positive button requests the permissions again; with true, it
     * opens this app's details page in system settings. The dialog is not cancelable, so one of
     * its two buttons must be pressed, and Cancel finishes the activity.
     */
    private fun showBluetoothPermissionDialog(startSettings: Boolean) {
        MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(StringRes.bluetoothPermissionTitle)
            setMessage(StringRes.bluetoothPermissionMessage)
            setCancelable(false)
            setNegativeButton(StringRes.cancel) { _, _ ->
                requireActivity().finish()
            }
            setPositiveButton(getPositiveButtonTextId(startSettings)) { _, _ ->
                if (startSettings) {
                    // The package: scheme with this app's package name targets its own details
                    // page.
                    val uri = Uri.parse("package:" + requireActivity().packageName)
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            uri
                        )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // Assigning flags replaces any flags set earlier on the intent rather than
                    // adding to them.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ),
                        bluetoothRationaleRequestCode
                    )
                }
            }
            show()
        }
    }

    private fun requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            showLocationPermissionDialog(false)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationRationaleRequestCode
            )
        }
    }

    /**
     * Works like the Bluetooth permission dialog, but for fine location. The title and message are
     * set after the buttons; the builder only creates the dialog at show(), so the order does not
     * matter.
     */
    private fun showLocationPermissionDialog(startSettings: Boolean) {
        MaterialAlertDialogBuilder(requireActivity()).apply {
            setCancelable(false)
            setNegativeButton(StringRes.cancel) { _, _ ->
                Logger.warn("TOSFragment", "Did not get location permission")
                requireActivity().finish()
            }
            setPositiveButton(getPositiveButtonTextId(startSettings)) { _, _ ->
                if (startSettings) {
                    val uri = Uri.parse("package:" + requireActivity().packageName)
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            uri
                        )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        locationRationaleRequestCode
                    )
                }
            }
            setTitle(StringRes.locationPermissionTitle)
            setMessage(StringRes.locationPermissionMessage)
            show()
        }
    }

    private fun showBluetoothEnableDialog() {
        MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(StringRes.bluetoothEnableTitle)
            setMessage(StringRes.bluetoothEnableMessage)
            setCancelable(false)
            // The dialog is not cancelable, so either Turn on starts the system enable request or
            // Cancel finishes the activity.
            setPositiveButton(StringRes.turnOn) { _, _ ->
                requestEnableBluetooth()
            }
            setNegativeButton(StringRes.cancel) { _, _ ->
                requireActivity().finish()
            }
            show()
        }
    }

    /**
     * For example, true gives the openSettings label, used after a repeated denial, and false
     * gives the allow label.
     */
    private fun getPositiveButtonTextId(startSettings: Boolean): Int {
        if (startSettings) {
            return StringRes.openSettings
        }
        return StringRes.allow
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs whatever the request and result codes are, so the checks decide the next step from
        // the current state, not from the result.
        checkPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored.
        when (requestCode) {
            bluetoothPermissionRequestCode -> {
                if (!handlePermissionResult(grantResults)) {
                    requestBluetoothPermissions()
                }
            }
            bluetoothRationaleRequestCode -> {
                if (!handlePermissionResult(grantResults)) {
                    showBluetoothPermissionDialog(true)
                }
            }
            locationPermissionRequestCode -> {
                if (!handlePermissionResult(grantResults)) {
                    requestLocationPermission()
                }
            }
            locationRationaleRequestCode -> {
                if (!handlePermissionResult(grantResults)) {
                    showLocationPermissionDialog(true)
                }
            }
        }
    }

    // Re-runs the checks when every requested permission was granted.
    private fun handlePermissionResult(grantResults: IntArray): Boolean {
        // An empty array (interrupted request) counts as denied. For the Bluetooth pair both must
        // be granted, as checkPermissions asks again while either is missing.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Moves on to the next check, for example from the Bluetooth permissions to the
            // adapter state.
            checkPermissions()
            return true
        }
        return false
    }
}
