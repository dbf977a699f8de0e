/*
 * Chooses which of two outgoing call message listeners to register with the message registry.
 * reset starts two inputs: the call sync setting, through CallSyncSettingListener, and
 * reachability of the v2 call capability, through capabilityListener. Each input writes
 * callSyncEnabled or v2Supported and then calls onStateChanged. onStateChanged waits until both
 * are known, registers exactly one path when sync is on, and removes both when sync is off.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.style.CallBridgingConfiguration
import app.settings.SettingManager
import com.google.android.clockwork.api.common.settings.SyncApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OutgoingCallStartupListener(
        private val capabilityManager: zzaou,
        private val messageClientReceiver: MessageListenerRegistry,
        private val callBridgingConfiguration: CallBridgingConfiguration,
        private val callDialRequestListener: PhoneCallMessageListener,
        private val outgoingCallMessageListener: OutgoingCallMessageListener,
        internal val settingManager: SettingManager,
        private val mainCoroutineDispatcher: MainDispatcherHolder
) : Resettable {
    /**
     * Null until the setting is first reported; written by CallSyncSettingListener.
     */
    internal var callSyncEnabled: Boolean? = null
    /**
     * Null until the first capability check or change; written by capabilityListener.
     */
    internal var v2Supported: Boolean? = null
    private val capabilityListener = CapabilityChangeListener2(this)

    override fun reset() {
        // When call bridging is disabled nothing is observed here, so neither input is ever set by
        // this class.
        if (!callBridgingConfiguration.callBridgingEnabled) {
            val tag = OutCallStartupTag.tag
            if (Log.isLoggable(tag, Log.INFO)) {
                // Long messages are split into chunks that fit in one log line.
                "early returned, outgoingCallsEnabled: ${callBridgingConfiguration.callBridgingEnabled}"
                        .chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            return
        }


        settingManager.observeSettingChanges(SyncApi.SETTING_CALL_SYNC)
                .subscribe(CallSyncSettingListener(this))

        // The capability is tracked two ways. The listener receives later changes, and the
        // coroutine on the main dispatcher fetches the current reachable nodes once. Both feed the
        // same handler, so v2Supported is updated identically either way.
        capabilityManager.zzd(
                CallServiceDefinitions.callV2Capability.capability, capabilityListener)
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            val reachable = capabilityManager.zzb(CallServiceDefinitions.callV2Capability.capability)
            capabilityListener.onCapabilityChanged(reachable)
        }
    }

    private fun registerV1() {
        val tag = OutCallStartupTag.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "registering V1".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        messageClientReceiver.addListener("/phone", outgoingCallMessageListener)
    }

    private fun registerV2() {
        val tag = OutCallStartupTag.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "registering V2".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        messageClientReceiver.addListener(CallServiceDefinitions.callDialRpc.path, callDialRequestListener)
    }

    private fun unregisterV1() {
        val tag = OutCallStartupTag.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "unregistering V1".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        messageClientReceiver.removeListener("/phone", outgoingCallMessageListener)
    }

    private fun unregisterV2() {
        val tag = OutCallStartupTag.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "unregistering V2".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        messageClientReceiver.removeListener(CallServiceDefinitions.callDialRpc.path, callDialRequestListener)
    }

    internal fun onStateChanged() {
        val isCallSyncEnabled = callSyncEnabled
        val v2Supported = v2Supported
        val tag = OutCallStartupTag.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "onSettingAndCapabilityChange, isCallSyncEnabled: $isCallSyncEnabled, v2Supported: $v2Supported"
                    .chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        if (isCallSyncEnabled == null || v2Supported == null) {
            val notReadyTag = OutCallStartupTag.tag
            if (Log.isLoggable(notReadyTag, Log.INFO)) {
                "Input not ready".chunked(4064 - notReadyTag.length).forEach { Log.i(notReadyTag, it) }
            }
            return
        }

        // Worked example: with sync true and v2 false, only the "/phone" listener is registered.
        // With both true, only the dial RPC listener is registered. With sync false, both are
        // removed.
        val shouldListenForV2 = isCallSyncEnabled && v2Supported

        // Every ready state change runs both branches. When v2Supported flips, the registration
        // moves from one path to the other.
        if (isCallSyncEnabled && !v2Supported) {
            registerV1()
        } else {
            unregisterV1()
        }

        if (shouldListenForV2) {
            registerV2()
        } else {
            unregisterV2()
        }
    }

}
