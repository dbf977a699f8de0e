/*
 * Switches the incoming-call message listeners between two sets, depending on whether any node
 * offers the V2 call capability. reset() acts only when call bridging is enabled. It hands
 * capabilityListener to the capability manager and then, on the main dispatcher, feeds it one
 * capability lookup so the present state is applied at once. capabilityListener.zzb then adds or
 * removes the V1 listeners on "/incomingcall" and, below Android S only, the V2 listeners on the
 * action and reject RPC paths. The listener instances are the same on every call, so each remove
 * names exactly what the matching add registered.
 */
package app.incomingcall.handler

import android.os.Build
import android.util.Log
import app.style.CallBridgingConfiguration
import com.google.android.gms.internal.wear_companion.zzaoq
import com.google.android.gms.internal.wear_companion.zzaou
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.Resettable
import com.google.android.gms.internal.wear_companion.CallServiceDefinitions
import com.google.android.gms.internal.wear_companion.zzb
import com.google.android.gms.wearable.Node
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listens to startup related events for the incoming calls service, i.e. registering for the message listeners.
 */
internal class IncomingCallStartupListener(
    private val capabilityManager: zzaou,
    private val messageClientReceiver: MessageListenerRegistry,
    private val callBridgingConfiguration: CallBridgingConfiguration,
    private val incomingCallMessageListener: IncomingCallMessageListener,
    private val callControlMessageListener: IncomingCallListener,
    private val callActionRequestListener: CallActionListener,
    private val callRejectRequestListener: CallRejectListener,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
) : Resettable {

    /**
     * Kept in a property so the same instance goes to capabilityManager.zzd and is also called
     * directly from the coroutine in reset.
     */
    val capabilityListener: zzaoq = object : zzaoq() {

        override fun zzb(reachableNodesForCapability: Set<Node>) {
            InCallStartupListenerKey.getKey().let { tag ->
                if (Log.isLoggable(
                        tag,
                        Log.INFO
                    )
                ) {
                    val message = Objects.toString(reachableNodesForCapability)
                    // Long messages are split into chunks that fit logcat's line limit
                    "onCapabilityChanged, nodes: $message"
                        .chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }
            }
            // Worked cases: with one reachable node on API 30, V2 is registered and then V1
            // removed, while on API 33 only V1 is removed. With an empty set on API 33 only V1 is
            // added; on API 30, V2 is removed first and V1 is added after.
            if (reachableNodesForCapability.isNotEmpty()) {
                // Adding and removing V2 are both limited to SDK levels below S (API 31), so on S
                // and above this class never touches the V2 listeners.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    registerV2()
                }
                // V1 is removed only after V2 is added, so on older SDKs at least one set stays
                // attached throughout this branch.
                unregisterV1()
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    unregisterV2()
                }
                // Here the order is reversed: V2 is removed first and V1 is added after it.
                registerV1()
            }
        }
    }

    /**
     * Entry point from Resettable. When callBridgingEnabled is false it only logs, registers
     * nothing and leaves the registry's current listeners as they are.
     */
    override fun reset() {
        if (!callBridgingConfiguration.callBridgingEnabled) {
            InCallStartupListenerKey.getKey().let { tag ->
                if (Log.isLoggable(
                        tag,
                        Log.INFO
                    )
                ) {
                    "early returned, incomingCallsEnabled: ${callBridgingConfiguration.callBridgingEnabled}"
                        .chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }
            }
        } else {
            InCallStartupListenerKey.getKey().let { tag ->
                if (Log.isLoggable(
                        tag,
                        Log.INFO
                    )
                ) {
                    "Registering incoming call listeners"
                        .chunked(4064 - tag.length)
                        .forEach { Log.i(tag, it) }
                }
            }
            // Passes capabilityListener to capabilityManager.zzd for the V2 capability; the
            // coroutine below also calls the same listener once with the lookup result.
            capabilityManager.zzd(
                CallServiceDefinitions.callV2Capability.capability,
                capabilityListener
            )
            // A new CoroutineScope is created on each reset and not stored, so this class keeps no
            // handle with which to cancel the launched job.
            CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                // Applies the currently reachable nodes once, with the second lookup parameter left at its default
                @Suppress("UNCHECKED_CAST") // the lookup gives the nodes' ids; the listener only counts and logs them
                (capabilityManager.zzb(CallServiceDefinitions.callV2Capability.capability) as Set<Node>)
                    .also { reachableNodes ->
                    capabilityListener.zzb(reachableNodes)
                }
            }
        }
    }

    /**
     * V1 puts both incomingCallMessageListener and callControlMessageListener on the shared
     * "/incomingcall" path, and unregisterV1 removes the same pair from it.
     */
    private fun registerV1() {
        InCallStartupListenerKey.getKey().let { tag ->
            if (Log.isLoggable(
                    tag,
                    Log.INFO
                )
            ) {
                "registering V1".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        messageClientReceiver.addListener(
            "/incomingcall",
            incomingCallMessageListener
        )
        messageClientReceiver.addListener(
            "/incomingcall",
            callControlMessageListener
        )
    }

    /**
     * V2 uses two separate paths from CallServiceDefinitions, one for callActionRequestListener
     * and one for callRejectRequestListener.
     */
    private fun registerV2() {
        InCallStartupListenerKey.getKey().let { tag ->
            if (Log.isLoggable(
                    tag,
                    Log.INFO
                )
            ) {
                "registering V2".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        messageClientReceiver.addListener(
            CallServiceDefinitions.callActionRpc.path,
            callActionRequestListener
        )
        messageClientReceiver.addListener(
            CallServiceDefinitions.callRejectRpc.path,
            callRejectRequestListener
        )
    }

    /**
     * Mirrors registerV1 path for path and listener for listener. It runs whenever a node is
     * reachable, whether or not registerV1 ran before.
     */
    private fun unregisterV1() {
        InCallStartupListenerKey.getKey().let { tag ->
            if (Log.isLoggable(
                    tag,
                    Log.INFO
                )
            ) {
                "unregistering V1".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        messageClientReceiver.removeListener(
            "/incomingcall",
            incomingCallMessageListener
        )
        messageClientReceiver.removeListener(
            "/incomingcall",
            callControlMessageListener
        )
    }

    /**
     * Mirrors registerV2 and, like it, is only reached below Android S.
     */
    private fun unregisterV2() {
        InCallStartupListenerKey.getKey().let { tag ->
            if (Log.isLoggable(
                    tag,
                    Log.INFO
                )
            ) {
                "unregistering V2".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        messageClientReceiver.removeListener(
            CallServiceDefinitions.callActionRpc.path,
            callActionRequestListener
        )
        messageClientReceiver.removeListener(
            CallServiceDefinitions.callRejectRpc.path,
            callRejectRequestListener
        )
    }
}
