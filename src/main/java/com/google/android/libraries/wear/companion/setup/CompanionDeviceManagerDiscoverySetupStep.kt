package com.google.android.libraries.wear.companion.setup

import android.annotation.TargetApi
import android.os.Build.VERSION_CODES
import app.setup.SetupStep
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.CompanionDeviceAssociator
import discovery.DiscoveryFilter
import reactive.StateFlow

/**
 * A [SetupStep] that discovers a watch and associates it with the phone through Companion Device
 * Manager.
 */
@TargetApi(VERSION_CODES.O)
abstract class CompanionDeviceManagerDiscoverySetupStep : SetupStep {

    /** Reasons why discovery failed. */
    enum class Error {
        ERROR_BLUETOOTH_ADAPTER_OFF,

        ERROR_CDM_ASSOCIATE_FAILED,

        /** The user explicitly denied access to start associating via Companion Device Manager. */
        ERROR_CDM_ASSOCIATE_USER_DENIED,

        /**
         * The functionality required for the CompanionDeviceManagerDiscoverySetupStep is not
         * available.
         */
        ERROR_CDM_NOT_AVAILABLE,

        ERROR_CDM_DISCOVERY_TIMEOUT,

        ERROR_CDM_ASSOCIATE_CANCELED,

        ERROR_PHONE_SWITCHING_UNSUPPORTED,

        ERROR_CDM_ASSOCIATE_EXCEPTION,
    }

    /**
     * Status for the progress of discovery.
     */
    sealed class Status {

        /**
         * Only Success and Failed carry data. The other states are singletons, so identity
         * comparison works for them.
         */
        object Idle : Status()

        object Discovering : Status()

        /**
         * Represents the successful association between a phone and a watch.
         *
         * @property btDeviceAddress The Bluetooth address of the associated device.
         * @property associatedDeviceIsWear2 Whether the associated device runs Wear2.
         * @property watchPairingStatus The pairing status of the phone and watch.
         */
        data class Success(
            val btDeviceAddress: String,
            val associatedDeviceIsWear2: Boolean,
            val watchPairingStatus: CompanionDeviceAssociator.PreviousPairingStatus
        ) : Status()

        /** Discovery failed with the given [error]. */
        data class Failed(val error: Error) : Status()

        /**
         * The class name alone is printed. Success therefore never exposes the Bluetooth address,
         * and Failed never shows its error.
         */
        override fun toString() = this.javaClass.simpleName
    }

    /**
     * The most recent status of this step.
     */
    abstract val status: StateFlow<Status>

    /**
     * Starts discovery.
     */
    abstract fun startDiscovery()

    /**
     * Starts discovery with the given filter.
     *
     * @param filter the filter to discover devices with.
     */
    abstract fun startDiscovery(filter: DiscoveryFilter)

    /**
     * Finishes this step.
     */
    abstract fun finish()

    /*
   * Handle back navigation from the back arrow.
   *
   */
    abstract fun navigateBack(): Boolean

    /**
     * This does nothing by default, so subclasses override it when discovery or association leaves
     * anything running.
     */
    override fun cleanup() {}

    /**
     * This does nothing by default.
     */
    override fun onStepStopped() {}
}
