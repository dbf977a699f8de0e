/*
 * Wraps the navigator's current setup step for the permission screens, but only when that step is
 * a PermissionSetupStep. Each action forwards to the step through a safe call. With any other
 * step, every method does nothing and the status LiveData is null.
 */
package com.torsazo.setup.permissions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep
import com.torsazo.android.common.utils.Logger
import setup.SetupNavigator

class PermissionsViewModel(
    setupNavigator: SetupNavigator,
) : ViewModel() {
    private var setupStep: PermissionSetupStep? = null

    init {
        setupNavigator.currentStep?.let { step ->
            if (step is PermissionSetupStep) {
                setupStep = step
            }
        }
    }

    fun finishStep() {
        setupStep?.finish()
    }

    // One LiveData for the screen, so that the observer it adds is the one it removes.
    private val statusForScreen by lazy { setupStep?.status?.toLiveData() }

    fun getStatusLiveData(): LiveData<PermissionSetupStep.Status>? {
        return statusForScreen
    }

    fun navigateBack() {
        setupStep?.navigateBack()
    }

    fun requestPermission() {
        setupStep?.requestPermission()
    }

    fun skipStep() {
        try {
            // Any exception from skip is logged and swallowed, so callers such as the fragments'
            // denial handlers never see it.
            setupStep?.skip()
        } catch (e: Exception) {
            Logger.error(TAG, e, "skip permissionSetupStep error")
        }
    }

    companion object {
        private const val TAG = "PermissionsViewModel"
    }
}
