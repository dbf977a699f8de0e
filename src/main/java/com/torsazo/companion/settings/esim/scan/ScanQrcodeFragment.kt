/*
 * Shows a live camera QR scanner for eSIM setup and passes any decoded text to the view model,
 * which hands it to the current scanner setup step. Decoded text comes either from the reader view
 * callback or from an image chosen through a content picker, and both paths meet in onQRCodeRead.
 * The step's status is observed while the view exists: a valid scan calls activationCodeScanned,
 * and an invalid one shows a toast. Scanning is enabled in onResume only once camera permission is
 * held; otherwise the permission is requested, or a dialog points to the app settings. binding is
 * set in onCreateView and must exist before onResume uses it.
 */
package com.torsazo.companion.settings.esim.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.mute.binding.QrScanBinding
import com.google.android.libraries.wear.companion.esim.provisioning.qrcode.steps.QrScannerSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.DrawableRes
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.qr.QRCodeReaderView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import permission.PermissionRequest
import permission.PermissionUtils
import fragment.BaseEsimFragment
import java.io.IOException

class ScanQrcodeFragment : BaseEsimFragment(), QRCodeReaderView.OnQRCodeReadListener {
    private lateinit var binding: QrScanBinding
    private val viewModel by viewModels<ScanQrcodeViewModel>()
    /**
     * Built lazily and only once, so repeated onResume calls reuse the same dialog. It cannot be
     * cancelled, so the user must either cancel setup or open this app's details page in system
     * settings.
     */
    private val permissionDialog by lazy {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(ProfileStrings.CAMERA_PERMISSION_TITLE)
            .setCancelable(false)
            .setMessage(
                getString(
                    ProfileStrings.CAMERA_PERMISSION_MESSAGE,
                    getString(ProfileStrings.PERMISSION_NAME),
                    getString(ProfileStrings.APP_NAME)
                )
            )
            .setNegativeButton(ProfileStrings.CANCEL) { _, _ ->
                setupNavigator.cancelSetup()
            }
            .setPositiveButton(ProfileStrings.GO_TO_SETTINGS) { _, _ ->
                val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri)
                requireActivity().startActivity(intent)
            }.create()
    }
    /**
     * Kept as a field so the same observer instance is registered against the view lifecycle each
     * time the view is recreated.
     */
    private val statusObserver = Observer<QrScannerSetupStep.Status> {
        onStatusChanged(it)
    }

    /**
     * Registered while the fragment is constructed, because the result API requires registration
     * before the fragment is created; results go to onImagePicked.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onImagePicked)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Back presses go to the setup navigator instead of popping the fragment, and the callback
        // is removed along with this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            setupNavigator.navigateBack()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuIconDrawable =
            ContextCompat.getDrawable(requireActivity(), DrawableRes.MENU_ICON)
        // The pick-image item is added only when the icon resolves, so without the drawable there
        // is no way to open the image picker.
        if (menuIconDrawable != null) {
            menu.add(ProfileStrings.PICK_IMAGE).setIcon(DrawableCompat.wrap(menuIconDrawable)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QrScanBinding.inflate(inflater)
        // statusLiveData returns null when the view model holds no scanner step; then nothing is
        // observed and onStatusChanged is never called.
        viewModel.statusLiveData()?.observe(viewLifecycleOwner, statusObserver)
        binding.footerView.setOnClickListener {
            viewModel.skipToManualActivationCodeEntry()
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is matched by its title text because it was added without an id.
        if (TextUtils.equals(item.title, getString(ProfileStrings.PICK_IMAGE))) {
            openImagePicker()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the check repeats after the user returns from settings or
        // the permission prompt. Scanning and the read listener are switched on only once
        // permission is granted.
        if (checkCameraPermission()) {
            binding.qrReaderView.setCanScan(true)
            binding.qrReaderView.setOnQRCodeReadListener(this)
        }
    }

    override fun onCameraError() {
    }

    override fun onQRCodeRead(text: String?, points: ByteArray?, params: Camera.Parameters?) {
        Logger.debug(TAG, "extractQRCode = %s", text)
        // Null or empty text, for example from a picked image where no code was found, shows a
        // toast and does not reach the step.
        if (!TextUtils.isEmpty(text)) {
            viewModel.checkScannedImage(text!!)
        } else {
            Toast.makeText(requireActivity(), getString(ProfileStrings.QR_CODE_NOT_RECOGNIZED), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onScanFailed() {
    }

    private fun checkCameraPermission(): Boolean {
        if (PermissionUtils.hasPermission(requireActivity(), Manifest.permission.CAMERA)) {
            return true
        }
        // After a request is made, this still returns false because the grant is not yet known;
        // the next onResume checks again.
        if (PermissionUtils.canRequestPermission(this, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(
                this,
                createPermissionRequest(
                    arrayOf(Manifest.permission.CAMERA),
                    1000
                )
            )
        } else {
            // The permission can no longer be requested, so point the user to the app settings.
            permissionDialog.show()
            return false
        }
        return false
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*")
        imagePicker.launch(intent)
    }

    private fun createPermissionRequest(permissions: Array<String>, requestCode: Int): PermissionRequest {
        val request = PermissionRequest()
        request.requestCode = requestCode
        request.permissions = permissions
        return request
    }

    private fun onImagePicked(result: ActivityResult) {
        // A cancelled pick returns without any feedback to the user.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        result.data?.let { intent ->
            try {
                // A failed image load throws IOException and is reported with the same "not
                // recognized" toast as a failed decode.
                val bitmap = MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver, intent.data
                )
                // The picked image reuses the camera path with null points and parameters, so it
                // gets the same empty-text handling and validation.
                onQRCodeRead(viewModel.extractQRCodeFromImage(bitmap), null, null)
            } catch (e: IOException) {
                Toast.makeText(
                    requireActivity(),
                    getString(ProfileStrings.QR_CODE_NOT_RECOGNIZED),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onStatusChanged(s: QrScannerSetupStep.Status?) {
        Logger.debug(TAG, "QrScannerSetupStep.Status = %s", s)
        when (s) {
            // The toast text is the enum constant's name, not a localized message.
            QrScannerSetupStep.Status.INVALID_CODE_SCANNED -> Toast.makeText(
                requireActivity(),
                s.toString(),
                Toast.LENGTH_SHORT
            ).show()
            // A valid scan is confirmed back to the step through the view model.
            QrScannerSetupStep.Status.VALID_CODE_SCANNED -> viewModel.activationCodeScanned()
            else -> {}
        }
    }

    companion object {
        private const val TAG = "ScanQrcodeFragment"
    }

}
